/*
 * Spell blunder whose only behaviour is its message, a translatable text looked up from a fixed
 * key in the language file.
 */
package mivorix.magemech.spell.exception.blunder;

import dev.enjarai.trickster.spell.TrickContext;
import dev.enjarai.trickster.spell.exception.blunder.WrappableBlunder;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class JointsNotCloseEnoughBlunder extends WrappableBlunder {
    /**
     * The same key is returned for any context, null included.
     */
    @Override
    public class_5250 createMessage(@Nullable TrickContext ctx) {
        return class_2561.method_43471("mage_mech.blunder.joints_not_close_enough");
    }
}

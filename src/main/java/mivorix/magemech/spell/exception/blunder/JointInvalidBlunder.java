/*
 * Spell blunder reporting its error as a translatable text under the mod's blunder keys; the
 * language file supplies the wording.
 */
package mivorix.magemech.spell.exception.blunder;

import dev.enjarai.trickster.spell.TrickContext;
import dev.enjarai.trickster.spell.exception.blunder.WrappableBlunder;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class JointInvalidBlunder extends WrappableBlunder {
    /**
     * Returns the same key whatever the context, including a null one.
     */
    @Override
    public class_5250 createMessage(@Nullable TrickContext ctx) {
        return class_2561.method_43471("mage_mech.blunder.joint_invalid");
    }

}

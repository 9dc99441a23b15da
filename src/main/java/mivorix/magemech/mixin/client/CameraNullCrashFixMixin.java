/*
 * Client-only wrapper around a boolean method of Sable's sub-level camera. It answers false while
 * the shadowed render camera field is null and runs the original body otherwise.
 */
package mivorix.magemech.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.ryanhcode.sable.mixinhelpers.block_outline_render.SubLevelCamera;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.CLIENT)
@Mixin(SubLevelCamera.class)
public class CameraNullCrashFixMixin {
    @Shadow private class_4184 renderCamera;

    @WrapMethod(method = "method_19333")
    public boolean checkNull(Operation<Boolean> original) {
        // While no render camera is set the answer is always false. Once it is set, every call
        // goes to the original method.
        if (renderCamera == null) {
            return false;
        } else {
            return original.call();
        }
    }
}

// Stand-in for Sable's SubLevelCamera: a camera that asks the render camera it wraps; a mixin target here.
package dev.ryanhcode.sable.mixinhelpers.block_outline_render;

import net.minecraft.class_4184;

public class SubLevelCamera extends class_4184 {
    private class_4184 renderCamera;

    public SubLevelCamera() {
        super(null);
    }

    @Override
    public boolean method_19333() {
        return renderCamera.method_19333();
    }
}

// Stand-in for Trickster's FragmentRenderer: draws a fragment inside a spell circle; one renderer per fragment type.
package dev.enjarai.trickster.render.fragment;

import dev.enjarai.trickster.render.CircleRenderer;
import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.fragment.FragmentType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface FragmentRenderer<T extends Fragment> {
    Map<FragmentType<?>, FragmentRenderer<?>> RENDERERS = new HashMap<>();

    void render(T fragment, class_4587 matrices, class_4597 vertexConsumers, float x, float y, float radius, float alpha, float forcedAlpha,
                class_243 normal, float tickDelta, CircleRenderer delegator);

    float getProportionalHeight(T fragment);

    static <T extends Fragment> void register(FragmentType<T> type, FragmentRenderer<T> renderer) {
        RENDERERS.put(type, renderer);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> FragmentRenderer<T> get(FragmentType<T> type) {
        return (FragmentRenderer<T>) RENDERERS.get(type);
    }
}

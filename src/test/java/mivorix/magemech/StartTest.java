/*
 * Checks what the entrypoints registered once start() has run. It confirms the mod's fifteen
 * tricks by id and that each resolves back from its own pattern. It also checks that no two
 * registered tricks share a pattern, and that the joint fragment type and its renderer are in
 * place.
 */
package mivorix.magemech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import mivorix.magemech.render.fragment.JointFragmentRenderer;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.render.fragment.FragmentRenderer;
import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.trick.Tricks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends HostTest {
    @Test
    void entrypointsRegisterTricksFragmentAndRenderers() {
        var names = List.of("get_velocity", "get_mass", "get_com", "get_air_pressure", "project_position", "project_direction", "assemble",
                "impulse", "push", "get_joints", "get_linked", "bearing_joint", "destroy_joint", "link_joint", "unlink_joint");
        for (var name : names) {
            var trick = Tricks.REGISTRY.method_10223(MagiciansMechanisms.id(name));
            assertNotNull(trick, name);
            // Lookup by pattern must return the very same registered trick.
            assertSame(trick, Tricks.lookup(trick.getPattern()), name);
        }
        var patterns = new ArrayList<Pattern>();
        Tricks.REGISTRY.forEach(trick -> patterns.add(trick.getPattern()));
        // Duplicate patterns would shrink the set, so equal sizes mean every pattern names one
        // trick.
        assertEquals(patterns.size(), new HashSet<>(patterns).size());

        assertSame(ModFragments.JOINT, FragmentType.REGISTRY.method_10223(MagiciansMechanisms.id("joint")));
        assertInstanceOf(JointFragmentRenderer.class, FragmentRenderer.get(ModFragments.JOINT));
    }
}

/*
 * Plays the host side of the game for the tests and for main. Each Example owns a server world and
 * a client world built on it, and start() makes one, running the mod's initialisers from the
 * classpath descriptor the first time only. Casting goes through a SpellContext made by block() or
 * player(). cast() hands that context and the arguments to the trick registered for a pattern, and
 * the context then reports the mana spent. step() advances the server world's sub-level physics
 * and clock, and frame() has the after-entities render listeners draw into a fresh quad collector
 * that the caller reads.
 */
package mivorix.magemech;

import mivorix.magemech.spell.trick.ModTricks;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.execution.source.SpellSource;
import dev.enjarai.trickster.spell.fragment.ColorFragment;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Tricks;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.ladysnake.cca.api.v3.world.WorldComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.world.WorldComponentInitializer;

/**
 * The host's part, done in the game by the Fabric loader, Minecraft and the mods this one builds on:
 * start() runs fabric.mod.json's entrypoints once per JVM, then makes a server world and its client
 * world. The methods cast, step and draw as a player and the game would. main() plays a short game.
 */
public final class Example {
    /**
     * JVM-wide flag, so a second start() call, such as the one before every test, skips the
     * initialisers but still builds a new host.
     */
    private static boolean started;

    public final class_3218 world = new class_3218();
    /**
     * Constructed from this host's server world, so every host's two worlds come as a pair.
     */
    public final class_638 client = new class_638(world);

    private Example() {
    }

    public static Example start() throws ReflectiveOperationException {
        // Only the initialisers are guarded; the host creation below runs on every call.
        if (!started) {
            started = true;
            JsonObject entrypoints;
            // The descriptor is read from the classpath root. If it is absent, the stream is null
            // and the reader's constructor throws NullPointerException rather than the
            // IllegalStateException below.
            try (var reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            } catch (IOException e) {
                // Wraps the checked IOException so start() declares only reflection failures.
                throw new IllegalStateException(e);
            }
            // The main initialisers run before component factories are registered, and the client
            // initialisers run last. getAsJsonArray gives null for a missing key, so each of the
            // three keys must be present or the loop throws.
            for (var name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) load(name.getAsString())).onInitialize();
            }
            // Each component initialiser gets its own new registry object.
            for (var name : entrypoints.getAsJsonArray("cardinal-components")) {
                ((WorldComponentInitializer) load(name.getAsString()))
                        .registerWorldComponentFactories(new WorldComponentFactoryRegistry());
            }
            for (var name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) load(name.getAsString())).onInitializeClient();
            }
        }
        var host = new Example();
        // Points the world field of the object from class_310.method_1551() at this host's client
        // world, so the latest start() replaces whatever earlier hosts put there.
        class_310.method_1551().field_1687 = host.client;
        // Loading worlds open their sub-level containers before any sub-level exists.
        SubLevelContainer.get(host.world);
        SubLevelContainer.get(host.client);
        return host;
    }

    /**
     * Needs an accessible no-argument constructor. A missing class, a missing constructor or a
     * constructor that throws all surface as ReflectiveOperationException subtypes.
     */
    private static Object load(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** A spell cast by a block at pos. */
    public SpellContext block(Vector3dc pos) {
        return new SpellContext(SpellSource.block(world, pos));
    }

    /** A spell cast by a player standing at pos. */
    public SpellContext player(Vector3dc pos) {
        // Every player source has the name "Player" and stands in this host's server world.
        return new SpellContext(SpellSource.player(world, pos, "Player"));
    }

    /** The trick the drawn pattern names, run on the fragments. */
    public Fragment cast(SpellContext ctx, Pattern pattern, Fragment... args) {
        // The arguments go through List.of, so a null argument throws NullPointerException before
        // any trick runs.
        return Tricks.lookup(pattern).activate(ctx, List.of(args));
    }

    /** One game tick. */
    public void step() {
        // Only the server world changes here; the client world is neither ticked nor touched.
        SubLevelPhysicsSystem.get(world).tick();
        world.time++;
    }

    /** One frame of the client world, seen from camera, partialTick into the current tick. */
    public class_4597 frame(class_243 camera, float partialTick) {
        // A new collector per frame, so quads from earlier frames never mix into the result.
        var consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(
                new WorldRenderContext(client, ignoreFreeze -> partialTick, new class_4587(), consumers, new class_4184(camera)));
        return consumers;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        var host = start();
        var stone = new class_2680(new class_2248(1.5f));
        var blocks = List.of(new class_2338(0, 64, 0), new class_2338(1, 64, 0), new class_2338(2, 64, 0));
        blocks.forEach(pos -> host.world.method_8501(pos, stone));
        System.out.println("placed 3 stone blocks at " + blocks);

        var player = new Vector3d(1, 65, -3);
        // The assembled centre of mass comes back as a vector and is passed as the position
        // argument to the next three tricks. Each block position becomes the vector of its integer
        // corner.
        var com = (VectorFragment) print(host, "assemble", ModTricks.ASSEMBLE.getPattern(), player,
                blocks.stream().map(pos -> new VectorFragment(new Vector3d(pos.x(), pos.y(), pos.z()))).toArray(Fragment[]::new));
        print(host, "get_mass", ModTricks.GET_MASS.getPattern(), player, com);
        var joint = print(host, "bearing_joint", ModTricks.BEARING_JOINT.getPattern(), player, com, new VectorFragment(new Vector3d(0, 1, 0)));
        print(host, "get_joints", ModTricks.GET_JOINTS.getPattern(), player, com, new NumberFragment(2));
        // Paints the joint fragment that bearing_joint returned, using an opaque orange colour.
        print(host, "paint", Tricks.PAINT.getPattern(), player, joint, new ColorFragment(0xffff8000));

        var camera = new class_243(1.5, 66, -3);
        System.out.println("frame from " + camera + ":");
        // Draws with no step() since the cast, at partialTick 1.
        for (var quad : host.frame(camera, 1).quads) {
            var centre = quad.center();
            System.out.printf("  quad %s at (%.3f, %.3f, %.3f) colour (%.2f, %.2f, %.2f, %.2f)%n",
                    quad.texture(), centre.x, centre.y, centre.z, quad.r(), quad.g(), quad.b(), quad.a());
        }
    }

    private static Fragment print(Example host, String name, Pattern pattern, Vector3dc player, Fragment... args) {
        // A new context per cast, so the printed mana belongs to that cast alone.
        var ctx = host.player(player);
        var result = host.cast(ctx, pattern, args);
        System.out.println(name + " " + List.of(args).stream().map(arg -> arg.asText().toString()).toList()
                + " -> " + result.asText() + ", mana " + ctx.getManaUsed());
        return result;
    }
}

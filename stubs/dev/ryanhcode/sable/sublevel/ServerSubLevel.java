// Stand-in for Sable's ServerSubLevel: a sub-level in a server world, with the mass of the blocks in its plot.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.Pose3d;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public class ServerSubLevel extends SubLevel {
    private final class_3218 world;
    private boolean removed;

    public ServerSubLevel(class_3218 world, BoundingBox3i plot, Pose3d pose) {
        super(plot, pose);
        this.world = world;
    }

    public MassTracker getMassTracker() {
        return new MassTracker();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
    }

    /** Each block in the plot weighs 1; the centre of mass is the mean of the block centres, in plot positions. */
    public class MassTracker {
        private List<class_2338> blocks() {
            var blocks = new ArrayList<class_2338>();
            for (int x = plot.min().x(); x <= plot.max().x(); x++)
                for (int y = plot.min().y(); y <= plot.max().y(); y++)
                    for (int z = plot.min().z(); z <= plot.max().z(); z++)
                        if (!world.method_8320(new class_2338(x, y, z)).method_26215()) blocks.add(new class_2338(x, y, z));
            return blocks;
        }

        public double getMass() {
            return blocks().size();
        }

        public Vector3dc getCenterOfMass() {
            var blocks = blocks();
            if (blocks.isEmpty()) return null;
            var sum = new Vector3d();
            blocks.forEach(pos -> sum.add(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
            return sum.div(blocks.size());
        }
    }
}

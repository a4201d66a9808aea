// Stand-in for the game: a baked model part with its cubes and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

/**
 * Lacks the game's skipDraw flag and pose helpers such as copyFrom, storePose and resetPose.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    /** Draws the cubes of this part and its children, moved by the part's offset, rotation and scale. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
            poseStack.scale(xScale, yScale, zScale);
        }
        for (Cube cube : cubes) {
            cube.compile(poseStack.last(), consumer, light, overlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, light, overlay, color);
        }
        poseStack.popPose();
    }

    /** A box in model pixels (1/16 block) with its texture offset. */
    public static final class Cube {
        // the corners of each face (bit 4: max x, bit 2: max y, bit 1: max z) and its normal
        private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        private final float[] min;
        private final float[] max;
        private final float u;
        private final float v;

        /**
         * Takes no grow, mirror or visible-face arguments, unlike the game's Cube.
         */
        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, int texWidth, int texHeight) {
            this.min = new float[] {x / 16.0F, y / 16.0F, z / 16.0F};
            this.max = new float[] {(x + width) / 16.0F, (y + height) / 16.0F, (z + depth) / 16.0F};
            this.u = texU / (float) texWidth;
            this.v = texV / (float) texHeight;
        }

        /**
         * Puts the same UV, the texture offset, on every corner of all six faces, where the game
         * maps each face onto its own area of the texture.
         */
        void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            for (int face = 0; face < FACES.length; face++) {
                float[] normal = NORMALS[face];
                for (int corner : FACES[face]) {
                    consumer.addVertex(pose, (corner & 4) != 0 ? max[0] : min[0], (corner & 2) != 0 ? max[1] : min[1],
                                    (corner & 1) != 0 ? max[2] : min[2])
                            .setColor(color).setUv(u, v).setOverlay(overlay).setLight(light)
                            .setNormal(pose, normal[0], normal[1], normal[2]);
                }
            }
        }
    }
}

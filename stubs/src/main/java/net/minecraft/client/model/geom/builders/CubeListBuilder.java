// Stand-in for the game: the cubes of one part, before baking.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the game's mirror and CubeDeformation (grow) options.
 */
public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[] {texU, texV, x, y, z, width, height, depth});
        return this;
    }
}

// Stand-in for Minecraft 1.21.1's CubeListBuilder: plain, not the real code.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int u;
    private int v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(u, v, x, y, z, width, height, depth, deformation.grow()));
        return this;
    }

    /**
     * Returns the live list; Minecraft returns an immutable copy.
     */
    public List<CubeDefinition> getCubes() {
        return cubes;
    }

    public record CubeDefinition(int u, int v, float x, float y, float z, float width, float height, float depth,
                                 float grow) {
    }
}

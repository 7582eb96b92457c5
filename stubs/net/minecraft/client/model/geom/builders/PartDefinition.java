// Stand-in for Minecraft 1.21.1's PartDefinition: plain, not the real code.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    /**
     * Replacing drops the old child's children; Minecraft moves them to the new child.
     */
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder builder, PartPose pose) {
        PartDefinition child = new PartDefinition(builder.getCubes(), pose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake(texWidth, texHeight)));
        List<ModelPart.Cube> baked = cubes.stream()
                .map(c -> new ModelPart.Cube(c.u(), c.v(), c.x(), c.y(), c.z(), c.width(), c.height(), c.depth(),
                        c.grow(), texWidth, texHeight))
                .toList();
        ModelPart part = new ModelPart(baked, parts);
        part.setInitialPose(pose);
        part.loadPose(pose);
        return part;
    }
}

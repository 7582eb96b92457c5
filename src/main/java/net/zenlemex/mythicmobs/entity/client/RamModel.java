package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.RamEntity;

/**
 * Placeholder model of the ram: the real geometry is art.
 */
public class RamModel<T extends RamEntity> extends PlaceholderModel<T> {
	public RamModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// An 8-unit cube, which at 16 units to a block is half a block on each side.
		return bodyLayer(8.0F, 8.0F, 8.0F);
	}
}

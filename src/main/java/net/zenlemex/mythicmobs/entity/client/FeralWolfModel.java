package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.FeralWolfEntity;

/**
 * Placeholder model of the feral wolf: the real geometry is art.
 */
public class FeralWolfModel<T extends FeralWolfEntity> extends PlaceholderModel<T> {
	public FeralWolfModel(ModelPart root) {
		super(root);
	}

	/**
	 * The box is 8 wide, 24 tall and 6 deep in model units. At 16 units to a block, it stands one
	 * and a half blocks high.
	 */
	public static LayerDefinition createBodyLayer() {
		return bodyLayer(8.0F, 24.0F, 6.0F);
	}
}

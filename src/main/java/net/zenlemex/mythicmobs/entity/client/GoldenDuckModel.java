package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.GoldenDuckEntity;

/**
 * Placeholder model of the golden duck: the real geometry is art.
 */
public class GoldenDuckModel<T extends GoldenDuckEntity> extends PlaceholderModel<T> {
	public GoldenDuckModel(ModelPart root) {
		super(root);
	}

	/**
	 * A 6-unit cube, which at 16 units to a block is 0.375 of a block on each side.
	 */
	public static LayerDefinition createBodyLayer() {
		return bodyLayer(6.0F, 6.0F, 6.0F);
	}
}

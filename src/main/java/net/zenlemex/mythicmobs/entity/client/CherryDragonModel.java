package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.CherryDragonEntity;

/**
 * Placeholder model of the cherry dragon: the real geometry is art.
 */
public class CherryDragonModel<T extends CherryDragonEntity> extends PlaceholderModel<T> {
	public CherryDragonModel(ModelPart root) {
		super(root);
	}

	/**
	 * An 8-unit cube, which at 16 units to a block is half a block on each side.
	 */
	public static LayerDefinition createBodyLayer() {
		return bodyLayer(8.0F, 8.0F, 8.0F);
	}
}

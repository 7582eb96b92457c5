package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.QueenBeeEntity;

/**
 * Placeholder model of the queen bee: the real geometry is art.
 */
public class QueenBeeModel<T extends QueenBeeEntity> extends PlaceholderModel<T> {
	public QueenBeeModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// The box is 8 wide, 8 tall and 12 deep: half a block high and three quarters of a block
		// long.
		return bodyLayer(8.0F, 8.0F, 12.0F);
	}
}

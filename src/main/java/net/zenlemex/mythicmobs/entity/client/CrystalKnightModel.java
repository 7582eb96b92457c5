package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;

/**
 * Placeholder model of the crystal knight: the real geometry is art.
 */
public class CrystalKnightModel<T extends CrystalKnightEntity> extends PlaceholderModel<T> {
	public CrystalKnightModel(ModelPart root) {
		super(root);
	}

	/**
	 * The box is 10 wide, 20 tall and 6 deep in model units. At 16 units to a block, it stands
	 * 1.25 blocks high.
	 */
	public static LayerDefinition createBodyLayer() {
		return bodyLayer(10.0F, 20.0F, 6.0F);
	}
}

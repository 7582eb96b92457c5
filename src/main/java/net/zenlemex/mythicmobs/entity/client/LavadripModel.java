package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.LavadripEntity;

/**
 * Placeholder model of the lavadrip: the real geometry is art. The entity's idle and attack states have no animations to play.
 */
public class LavadripModel<T extends LavadripEntity> extends PlaceholderModel<T> {
	public LavadripModel(ModelPart root) {
		super(root);
	}

	/**
	 * An 8-unit cube, half a block on each side; the model has no animation to pick between idle
	 * and attack.
	 */
	public static LayerDefinition createBodyLayer() {
		return bodyLayer(8.0F, 8.0F, 8.0F);
	}
}

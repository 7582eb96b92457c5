/*
 * Supplies the individual's placeholder model, using the shared single-box body sized tall and
 * thin.
 */
package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

/**
 * Placeholder model of the individual: the real geometry is art.
 */
public class TheIndividualModel<T extends TheIndividualEntity> extends PlaceholderModel<T> {
	public TheIndividualModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// In sixteenths of a block this is half a block wide, one and a half tall and a quarter
		// deep.
		return bodyLayer(8.0F, 24.0F, 4.0F);
	}
}

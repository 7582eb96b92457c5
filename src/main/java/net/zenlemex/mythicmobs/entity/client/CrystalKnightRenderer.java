/*
 * Renders the crystal knight using CrystalKnightModel, baked from CRYSTAL_KNIGHT_LAYER, with a
 * 0.75-block shadow. The texture is picked by the entity's variant through a fixed enum map.
 * CRYSTAL and AMETHYST each map to their own texture, and every knight of one variant uses the
 * same file.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;
import net.zenlemex.mythicmobs.entity.layer.variant.CrystalKnightVariant;

import org.jetbrains.annotations.NotNull;

public class CrystalKnightRenderer extends MobRenderer<CrystalKnightEntity, CrystalKnightModel<CrystalKnightEntity>> {
	/**
	 * An EnumMap keyed by variant gives a fixed lookup. It is filled once through Util.make when
	 * the class loads.
	 */
	private static final Map<CrystalKnightVariant, ResourceLocation> LOCATION_BY_VARIANT = Util.make(Maps.newEnumMap(CrystalKnightVariant.class), map -> {
		map.put(CrystalKnightVariant.CRYSTAL, ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/crystal_knight/crystal_knight.png"));
		map.put(CrystalKnightVariant.AMETHYST, ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/crystal_knight/amethyst_knight.png"));
	});

	public CrystalKnightRenderer(EntityRendererProvider.Context context) {
		super(context, new CrystalKnightModel<>(context.bakeLayer(ModModelLayers.CRYSTAL_KNIGHT_LAYER)), 0.75f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull CrystalKnightEntity entity) {
		// Map.get returns null for any variant that has no entry in the map, so each variant the
		// entity can report needs a texture put above.
		return LOCATION_BY_VARIANT.get(entity.getVariant());
	}
}

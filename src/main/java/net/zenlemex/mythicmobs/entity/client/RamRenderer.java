/*
 * Picks the ram's texture by looking up its variant in a table built once when the class loads;
 * the model and the shadow are the same for every ram.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.RamEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;
import net.zenlemex.mythicmobs.entity.layer.variant.RamVariant;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the ram, choosing its texture by variant.
 */
public class RamRenderer extends MobRenderer<RamEntity, RamModel<RamEntity>> {
	/**
	 * Util.make fills the EnumMap in place and returns it, so the table is complete before any
	 * renderer is built, and its keys iterate in variant declaration order.
	 */
	private static final Map<RamVariant, ResourceLocation> LOCATION_BY_VARIANT = Util.make(Maps.newEnumMap(RamVariant.class), map -> {
		map.put(RamVariant.NORMAL, ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/ram/ram.png"));
		map.put(RamVariant.MOONLIT, ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/ram/moonlit_ram.png"));
	});

	public RamRenderer(EntityRendererProvider.Context context) {
		super(context, new RamModel<>(context.bakeLayer(ModModelLayers.RAM_LAYER)), 0.6f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull RamEntity entity) {
		// The lookup runs on every call, so the texture follows the variant as soon as the entity
		// reports a new one; a MOONLIT ram gets moonlit_ram.png.
		return LOCATION_BY_VARIANT.get(entity.getVariant());
	}
}

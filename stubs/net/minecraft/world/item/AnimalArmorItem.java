// Stand-in for Minecraft 1.21.1's AnimalArmorItem: plain, not the real code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

// Horse armor only: the stand-in takes the material name instead of an ArmorMaterial holder.
public class AnimalArmorItem extends Item {
    private final ResourceLocation texture;

    public AnimalArmorItem(String material, Properties properties) {
        super(properties);
        this.texture = ResourceLocation.withDefaultNamespace("textures/entity/horse/armor/horse_armor_" + material + ".png");
    }

    public ResourceLocation getTexture() {
        return texture;
    }
}

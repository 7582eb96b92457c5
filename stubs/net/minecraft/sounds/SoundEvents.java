// Stand-in for Minecraft 1.21.1's SoundEvents: plain, not the real code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// Only the sounds the mod names; each is registered under minecraft:<id>.
public class SoundEvents {
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = registerForHolder("ambient.cave");
    public static final Holder.Reference<SoundEvent> AMBIENT_SOUL_SAND_VALLEY_MOOD = registerForHolder("ambient.soul_sand_valley.mood");
    public static final SoundEvent ANVIL_HIT = register("block.anvil.hit");
    public static final SoundEvent ANVIL_LAND = register("block.anvil.land");
    public static final SoundEvent ARMOR_STAND_PLACE = register("entity.armor_stand.place");
    public static final SoundEvent BEE_DEATH = register("entity.bee.death");
    public static final SoundEvent BEE_HURT = register("entity.bee.hurt");
    public static final SoundEvent BEE_LOOP = register("entity.bee.loop");
    public static final SoundEvent BLAZE_DEATH = register("entity.blaze.death");
    public static final SoundEvent CHICKEN_AMBIENT = register("entity.chicken.ambient");
    public static final SoundEvent CHICKEN_EGG = register("entity.chicken.egg");
    public static final SoundEvent EGG_THROW = register("entity.egg.throw");
    public static final SoundEvent EVOKER_AMBIENT = register("entity.evoker.ambient");
    public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
    public static final SoundEvent EVOKER_DEATH = register("entity.evoker.death");
    public static final SoundEvent EVOKER_HURT = register("entity.evoker.hurt");
    public static final SoundEvent FIRECHARGE_USE = register("item.firecharge.use");
    public static final SoundEvent GHAST_HURT = register("entity.ghast.hurt");
    public static final SoundEvent GOAT_AMBIENT = register("entity.goat.ambient");
    public static final SoundEvent GOAT_DEATH = register("entity.goat.death");
    public static final SoundEvent GOAT_HURT = register("entity.goat.hurt");
    public static final SoundEvent IRON_GOLEM_ATTACK = register("entity.iron_golem.attack");
    public static final SoundEvent LAVA_POP = register("block.lava.pop");
    public static final SoundEvent MAGMA_CUBE_HURT = register("entity.magma_cube.hurt");
    public static final SoundEvent MAGMA_CUBE_SQUISH_SMALL = register("entity.magma_cube.squish_small");
    public static final SoundEvent RAVAGER_STEP = register("entity.ravager.step");
    public static final SoundEvent SNOWBALL_THROW = register("entity.snowball.throw");
    public static final SoundEvent SOUL_SAND_STEP = register("block.soul_sand.step");
    public static final SoundEvent STONE_STEP = register("block.stone.step");
    public static final SoundEvent WARDEN_AMBIENT = register("entity.warden.ambient");
    public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
    public static final SoundEvent WARDEN_ROAR = register("entity.warden.roar");
    public static final SoundEvent WITHER_DEATH = register("entity.wither.death");
    public static final SoundEvent WOLF_AMBIENT = register("entity.wolf.ambient");
    public static final SoundEvent WOLF_DEATH = register("entity.wolf.death");
    public static final SoundEvent WOLF_HOWL = register("entity.wolf.howl");
    public static final SoundEvent WOLF_HURT = register("entity.wolf.hurt");

    private static SoundEvent register(String name) {
        return registerForHolder(name).value();
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}

// Stand-in for Minecraft 1.21.1's DamageSources: plain, not the real code.
package net.minecraft.world.damagesource;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// Damage types come from data packs in the game; the stand-in keeps its own fixed registry of them.
public class DamageSources {
    private static final MappedRegistry<DamageType> TYPES = new MappedRegistry<>(Registries.DAMAGE_TYPE);

    static {
        for (ResourceKey<DamageType> key : List.of(DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.FALL,
                DamageTypes.GENERIC, DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC, DamageTypes.MOB_ATTACK, DamageTypes.PLAYER_ATTACK))
            TYPES.add(key.location(), new DamageType(key.location().getPath()));
        TYPES.bindTag(DamageTypeTags.IS_FIRE, type(DamageTypes.ON_FIRE), type(DamageTypes.LAVA));
    }

    private static DamageType type(ResourceKey<DamageType> key) {
        return TYPES.get(key.location());
    }

    /**
     * A new object on each call; Minecraft reuses one instance each for generic, magic, onFire,
     * lava and fall.
     */
    private DamageSource source(ResourceKey<DamageType> key, @Nullable Entity causingEntity) {
        return new DamageSource(TYPES.wrapAsHolder(type(key)), causingEntity);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC, null);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC, null);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE, null);
    }

    public DamageSource lava() {
        return source(DamageTypes.LAVA, null);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    /**
     * source is ignored here; Minecraft keeps it as the direct entity.
     */
    public DamageSource indirectMagic(Entity source, @Nullable Entity indirectEntity) {
        return source(DamageTypes.INDIRECT_MAGIC, indirectEntity);
    }
}

/*
 * Registers every custom mob and projectile entity type of the mod through one NeoForge
 * DeferredRegister under the mythicmobs namespace. Each public field is a Supplier whose lambda
 * builds the EntityType only when the registry event fires. The fields can therefore be declared
 * statically, but must not be read with get() until registration has run. register must be called
 * with the mod event bus during mod construction, before that event, or none of these types exist.
 * Hitbox size, fire immunity, tracking range and update interval are set per type in each builder
 * chain.
 */
package net.zenlemex.mythicmobs.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zenlemex.mythicmobs.entity.custom.AshWraithEntity;
import net.zenlemex.mythicmobs.entity.custom.BeastKseniaEntity;
import net.zenlemex.mythicmobs.entity.custom.BeastSteveEntity;
import net.zenlemex.mythicmobs.entity.custom.CherryDragonEntity;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;
import net.zenlemex.mythicmobs.entity.custom.FeralWolfEntity;
import net.zenlemex.mythicmobs.entity.custom.FlameHorseEntity;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;
import net.zenlemex.mythicmobs.entity.custom.GoldenDuckEntity;
import net.zenlemex.mythicmobs.entity.custom.LavadripEntity;
import net.zenlemex.mythicmobs.entity.custom.QueenBeeEntity;
import net.zenlemex.mythicmobs.entity.custom.RamEntity;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;
import net.zenlemex.mythicmobs.entity.projectile.GoldenEggProjectile;
import net.zenlemex.mythicmobs.entity.projectile.LavaJarProjectileEntity;
import net.zenlemex.mythicmobs.entity.projectile.ShadowBoltEntity;

public class ModEntities {

    /**
     * Bound to the vanilla entity type registry; each register call below only queues an entry,
     * keyed by its string id inside the mythicmobs namespace.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "mythicmobs");

    /**
     * Hostile mob 0.9 blocks wide and 2 tall; fireImmune stops it taking fire and lava damage. The
     * id passed to build matches the registry name, so both refer to the same entry.
     */
    public static final Supplier<EntityType<LavadripEntity>> LAVADRIP =
            ENTITY_TYPES.register("lavadrip",() -> EntityType.Builder.of(
                            LavadripEntity::new, MobCategory.MONSTER)
                    .sized(0.9f,2f)
                    .fireImmune()
                    .build("lavadrip"));

    /**
     * The MONSTER category puts it under the hostile spawn cap; no tracking range or update
     * interval is set, so the builder defaults apply.
     */
    public static final Supplier<EntityType<BeastKseniaEntity>> BEAST_KSENIA =
            ENTITY_TYPES.register("beast_ksenia",() -> EntityType.Builder.of(
                            BeastKseniaEntity::new, MobCategory.MONSTER)
                    .sized(0.75f,2.2f)
                    .build("beast_ksenia"));

    /**
     * Slightly wider and taller than BEAST_KSENIA, at 0.95 by 2.5 blocks, with the same default
     * tracking.
     */
    public static final Supplier<EntityType<BeastSteveEntity>> BEAST_STEVE =
            ENTITY_TYPES.register("beast_steve",() -> EntityType.Builder.of(
                            BeastSteveEntity::new, MobCategory.MONSTER)
                    .sized(0.95f,2.5f)
                    .build("beast_steve"));

    /**
     * clientTrackingRange is measured in chunks, so 10 means clients within 160 blocks receive
     * this mob; updateInterval 3 sends position updates every third tick.
     */
    public static final Supplier<EntityType<FeralWolfEntity>> FERAL_WOLF =
            ENTITY_TYPES.register("feral_wolf",() -> EntityType.Builder.of(
                            FeralWolfEntity::new, MobCategory.MONSTER)
                    .sized(0.9f,2.2f)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("feral_wolf"));

    /**
     * Fire immune like the lavadrip, with a wider 12-chunk tracking range and position updates
     * every second tick.
     */
    public static final Supplier<EntityType<AshWraithEntity>> ASH_WRAITH =
            ENTITY_TYPES.register("ash_wraith",() -> EntityType.Builder.of(
                            AshWraithEntity::new, MobCategory.MONSTER)
                    .sized(0.9f,2.2f)
                    .clientTrackingRange(12)
                    .updateInterval(2)
                    .fireImmune()
                    .build("ash_wraith"));

    /**
     * A 1.0 by 2.3 block hitbox, the widest of the hostile types here, tracked from 12 chunks with
     * updates every 2 ticks.
     */
    public static final Supplier<EntityType<TheIndividualEntity>> THE_INDIVIDUAL =
            ENTITY_TYPES.register("the_individual",() -> EntityType.Builder.of(
                            TheIndividualEntity::new, MobCategory.MONSTER)
                    .sized(1.0f,2.3f)
                    .clientTrackingRange(12)
                    .updateInterval(2)
                    .build("the_individual"));

    /**
     * Smallest hostile hitbox in this register, 0.5 wide and 1.2 tall.
     */
    public static final Supplier<EntityType<GloomShamanEntity>> GLOOM_SHAMAN =
            ENTITY_TYPES.register("gloom_shaman",() -> EntityType.Builder.of(
                            GloomShamanEntity::new, MobCategory.MONSTER)
                    .sized(0.5f,1.2f)
                    .clientTrackingRange(12)
                    .updateInterval(2)
                    .build("gloom_shaman"));

    /**
     * The CREATURE category places it under the passive spawn cap; at 0.6 by 0.7 it has the
     * smallest creature hitbox here.
     */
    public static final Supplier<EntityType<GoldenDuckEntity>> GOLDEN_DUCK =
            ENTITY_TYPES.register("golden_duck", () -> EntityType.Builder.of(
                            GoldenDuckEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 0.7f)
                    .build("golden_duck"));

    /**
     * Wider than it is tall (1.0 by 0.9), so its box is flat rather than upright.
     */
    public static final Supplier<EntityType<CherryDragonEntity>> CHERRY_DRAGON =
            ENTITY_TYPES.register("cherry_dragon", () -> EntityType.Builder.of(
                            CherryDragonEntity::new, MobCategory.CREATURE)
                    .sized(1.0f, 0.9f)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("cherry_dragon"));

    /**
     * At 1.35 blocks wide, this is the widest hitbox of every type in this register.
     */
    public static final Supplier<EntityType<QueenBeeEntity>> QUEEN_BEE =
            ENTITY_TYPES.register("queen_bee", () -> EntityType.Builder.of(
                            QueenBeeEntity::new, MobCategory.CREATURE)
                    .sized(1.35f, 1.2f)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("queen_bee"));

    /**
     * A 0.9 by 1.2 creature box, with the same 10-chunk tracking and 3-tick updates as the dragon
     * and bee.
     */
    public static final Supplier<EntityType<RamEntity>> RAM =
            ENTITY_TYPES.register("ram", () -> EntityType.Builder.of(
                            RamEntity::new, MobCategory.CREATURE)
                    .sized(0.9f, 1.2f)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("ram"));

    /**
     * Tracked from 12 chunks, farther than the other creatures, with position updates every third
     * tick.
     */
    public static final Supplier<EntityType<FlameHorseEntity>> FLAME_HORSE =
            ENTITY_TYPES.register("flame_horse", () -> EntityType.Builder.of(
                            FlameHorseEntity::new, MobCategory.CREATURE)
                    .sized(1.1f, 1.4f)
                    .clientTrackingRange(12)
                    .updateInterval(3)
                    .build("flame_horse"));

    /**
     * Uses exactly the same box and tracking settings as FLAME_HORSE but is registered as a
     * separate type.
     */
    public static final Supplier<EntityType<CrystalKnightEntity>> CRYSTAL_KNIGHT =
            ENTITY_TYPES.register("crystal_knight", () -> EntityType.Builder.of(
                            CrystalKnightEntity::new, MobCategory.CREATURE)
                    .sized(1.1f, 1.4f)
                    .clientTrackingRange(12)
                    .updateInterval(3)
                    .build("crystal_knight"));

    /**
     * The MISC category keeps projectiles out of the spawn caps. The 0.25 cube hitbox, 4-chunk
     * (64-block) tracking and 10-tick update interval match vanilla thrown items.
     */
    public static final Supplier<EntityType<LavaJarProjectileEntity>> LAVA_JAR_PROJECTILE =
            ENTITY_TYPES.register("lava_jar_projectile", () -> EntityType.Builder.of(
                            LavaJarProjectileEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("lava_jar_projectile"));

    /**
     * Same projectile settings as the lava jar.
     */
    public static final Supplier<EntityType<GoldenEggProjectile>> GOLDEN_EGG_PROJECTILE =
            ENTITY_TYPES.register("golden_egg_projectile", () -> EntityType.Builder.of(
                            GoldenEggProjectile::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("golden_egg_projectile"));

    /**
     * The explicit <ShadowBoltEntity> type argument fixes the builder's entity type so the result
     * matches the Supplier's declared EntityType<ShadowBoltEntity>. Its other settings equal the
     * other projectiles.
     */
    public static final Supplier<EntityType<ShadowBoltEntity>> SHADOW_BOLT =
            ENTITY_TYPES.register("shadow_bolt", () -> EntityType.Builder.<ShadowBoltEntity>of(
                            ShadowBoltEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("shadow_bolt"));


    /**
     * Attaches the deferred register to the given mod event bus so the queued entries are created
     * when the registry event fires; call it once, before that event.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}

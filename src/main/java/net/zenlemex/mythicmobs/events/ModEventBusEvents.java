/*
 * Hooks mod-bus setup events to wire up the mod's entities. It binds each model layer location to
 * the geometry a client model builds, gives each entity type its built attribute map, and sets
 * where natural spawns may happen and which check approves them. The three handlers are static and
 * independent, so the bus may call them in any order. Each one reads entity types through
 * ModEntities holders, so those types must already be registered, which they are by the time these
 * setup events are posted.
 */
package net.zenlemex.mythicmobs.events;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.client.AshWraithModel;
import net.zenlemex.mythicmobs.entity.client.BeastKseniaModel;
import net.zenlemex.mythicmobs.entity.client.BeastSteveModel;
import net.zenlemex.mythicmobs.entity.client.CherryDragonModel;
import net.zenlemex.mythicmobs.entity.client.CrystalKnightModel;
import net.zenlemex.mythicmobs.entity.client.FeralWolfModel;
import net.zenlemex.mythicmobs.entity.client.GloomShamanModel;
import net.zenlemex.mythicmobs.entity.client.GoldenDuckModel;
import net.zenlemex.mythicmobs.entity.client.LavadripModel;
import net.zenlemex.mythicmobs.entity.client.QueenBeeModel;
import net.zenlemex.mythicmobs.entity.client.RamModel;
import net.zenlemex.mythicmobs.entity.client.TheIndividualModel;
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
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

/**
 * Subscribing on the MOD bus matters because these registration events are posted there and not on
 * the game bus, so a game-bus subscriber would never receive them.
 */
@EventBusSubscriber(modid = "mythicmobs", bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {
    /**
     * Each call maps a ModModelLayers location to a supplier of a LayerDefinition. The renderer
     * that later bakes that layer gets its mesh from the matching model's createBodyLayer.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A renderer that asks the model set for a location never registered here gets no geometry
        // and fails when models are baked, so every layer a renderer uses needs a line in this
        // method.
        event.registerLayerDefinition(ModModelLayers.LAVADRIP_LAYER, LavadripModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.BK_LAYER, BeastKseniaModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.FERAL_WOLF_LAYER, FeralWolfModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.BS_LAYER, BeastSteveModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.ASH_WRAITH_LAYER, AshWraithModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.THE_INDIVIDUAL_LAYER, TheIndividualModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.GLOOM_SHAMAN_LAYER, GloomShamanModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.GOLDEN_DUCK_LAYER, GoldenDuckModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.CHERRY_DRAGON_LAYER, CherryDragonModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.QUEEN_BEE_LAYER, QueenBeeModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.RAM_LAYER, RamModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.CRYSTAL_KNIGHT_LAYER, CrystalKnightModel::createBodyLayer);
    }

    /**
     * Every living entity type needs a default attribute map before it can exist in a world. Each
     * line builds the builder returned by the entity's static factory into an AttributeSupplier
     * and maps it to the type resolved from its holder.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Calling get resolves the deferred holder; this works only because entity types are
        // already registered when this event is posted.
        event.put(ModEntities.LAVADRIP.get(), LavadripEntity.createLavaDripAttributes().build());
        event.put(ModEntities.BEAST_KSENIA.get(), BeastKseniaEntity.createBKAttributes().build());
        event.put(ModEntities.BEAST_STEVE.get(), BeastSteveEntity.createBSAttributes().build());
        event.put(ModEntities.FERAL_WOLF.get(), FeralWolfEntity.createWerewolfAttributes().build());
        event.put(ModEntities.ASH_WRAITH.get(), AshWraithEntity.createAshWraithAttributes().build());
        event.put(ModEntities.THE_INDIVIDUAL.get(), TheIndividualEntity.createTheIndividualAttributes().build());
        event.put(ModEntities.GLOOM_SHAMAN.get(), GloomShamanEntity.createGloomShamanAttributes().build());
        event.put(ModEntities.GOLDEN_DUCK.get(), GoldenDuckEntity.createGoldenDuckAttributes().build());
        event.put(ModEntities.CHERRY_DRAGON.get(), CherryDragonEntity.createCherryDragonAttributes().build());
        event.put(ModEntities.QUEEN_BEE.get(), QueenBeeEntity.createQueenBeeAttributes().build());
        event.put(ModEntities.RAM.get(), RamEntity.createRamAttributes().build());
        event.put(ModEntities.FLAME_HORSE.get(), FlameHorseEntity.createFlameHorseAttributes().build());
        event.put(ModEntities.CRYSTAL_KNIGHT.get(), CrystalKnightEntity.createCrystalKnightAttributes().build());
    }

    /**
     * Spawn placement controls where natural spawning may put each type. ON_GROUND asks for a
     * solid block below the spot. MOTION_BLOCKING_NO_LEAVES picks the surface height while
     * ignoring leaves, so spawns land on the ground and not on tree tops. The predicate then gives
     * the final yes or no for the chosen spot.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE discards any placement already set for the type instead of combining with it, so
        // the predicate passed here is the only one checked. Lavadrip uses its own check, defined
        // on its entity class.
        event.register(ModEntities.LAVADRIP.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, LavadripEntity::checkLavadripSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Mob::checkMobSpawnRules is the general check that the block below allows mob spawning.
        // It has no darkness or difficulty condition.
        event.register(ModEntities.FERAL_WOLF.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.ASH_WRAITH.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Monster::checkMonsterSpawnRules adds the hostile conditions: no spawns on Peaceful, and
        // the spot must be dark enough. These two types therefore appear only where regular
        // monsters could.
        event.register(ModEntities.THE_INDIVIDUAL.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.GLOOM_SHAMAN.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.GOLDEN_DUCK.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.CHERRY_DRAGON.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Queen Bee, Ram and Crystal Knight each use a predicate defined on their own entity
        // class, so any change to where they appear belongs in those methods.
        event.register(ModEntities.QUEEN_BEE.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, QueenBeeEntity::canQueenSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.RAM.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, RamEntity::canRamSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.FLAME_HORSE.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ModEntities.CRYSTAL_KNIGHT.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CrystalKnightEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}

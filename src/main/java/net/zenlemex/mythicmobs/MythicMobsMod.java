package net.zenlemex.mythicmobs;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.zenlemex.mythicmobs.block.ModBlocks;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.item.ModCreativeModeTabs;
import net.zenlemex.mythicmobs.item.ModItems;
import net.zenlemex.mythicmobs.sounds.ModSounds;
import net.zenlemex.mythicmobs.worldgen.biome.ModSurfaceRules;
import net.zenlemex.mythicmobs.worldgen.biome.region.OverworldRegion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

// The value here must match the mod id in META-INF/neoforge.mods.toml.
@Mod( "mythicmobs" )
public class MythicMobsMod {
    /**
     * Named with the mod id, so the mod's log lines can be told apart from other mods'.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger( "mythicmobs" );

    /**
     * The loader passes the mod bus; every deferred register must be added to it here, before the
     * registry events fire.
     */
    public MythicMobsMod( IEventBus modEventBus, ModContainer modContainer )
    {
        // This only adds the listener; the setup body runs later, during common setup.
        modEventBus.addListener( this::commonSetup );

        ModCreativeModeTabs.register( modEventBus );
        ModItems.register( modEventBus );
        // Loading ModBlocks also adds its block items to ModItems.ITEMS, so that class has to load
        // before the registry events fire.
        ModBlocks.register( modEventBus );
        ModEntities.register( modEventBus );
        ModSounds.register( modEventBus );
    }

    /**
     * Common setup may run alongside other mods, so the region and the surface rules are handed to
     * TerraBlender in enqueued work, which runs on the main thread; the blocks exist by then.
     */
    private void commonSetup( FMLCommonSetupEvent event )
    {
        event.enqueueWork( () -> {
            // The region id uses the mod's namespace, so it cannot collide with other mods'
            // regions.
            Regions.register( new OverworldRegion( ResourceLocation.fromNamespaceAndPath( "mythicmobs", "overworld" ), 5 ) );
            SurfaceRuleManager.addSurfaceRules( SurfaceRuleManager.RuleCategory.OVERWORLD, "mythicmobs", ModSurfaceRules.makeOverworldRules() );
        } );
    }
}

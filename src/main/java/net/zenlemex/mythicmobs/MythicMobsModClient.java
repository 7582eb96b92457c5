/*
 * Client-only entry point: the dist setting keeps both the constructor and the event handler from
 * loading on a dedicated server. Construction adds a config screen factory to the mod container,
 * and the mod-bus client setup event then binds a renderer factory to each custom entity type,
 * projectiles included. Each entity type must get a renderer here, or the client has nothing to
 * draw it with.
 */
package net.zenlemex.mythicmobs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.client.AshWraithRenderer;
import net.zenlemex.mythicmobs.entity.client.BeastKseniaRenderer;
import net.zenlemex.mythicmobs.entity.client.BeastSteveRenderer;
import net.zenlemex.mythicmobs.entity.client.CherryDragonRenderer;
import net.zenlemex.mythicmobs.entity.client.CrystalKnightRenderer;
import net.zenlemex.mythicmobs.entity.client.FeralWolfRenderer;
import net.zenlemex.mythicmobs.entity.client.FlameHorseRenderer;
import net.zenlemex.mythicmobs.entity.client.GloomShamanRenderer;
import net.zenlemex.mythicmobs.entity.client.GoldenDuckRenderer;
import net.zenlemex.mythicmobs.entity.client.LavadripRenderer;
import net.zenlemex.mythicmobs.entity.client.QueenBeeRenderer;
import net.zenlemex.mythicmobs.entity.client.RamRenderer;
import net.zenlemex.mythicmobs.entity.client.ShadowBoltRenderer;
import net.zenlemex.mythicmobs.entity.client.TheIndividualRenderer;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod( value = "mythicmobs", dist = Dist.CLIENT )
@EventBusSubscriber( modid = "mythicmobs", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT )
public class MythicMobsModClient {

    /**
     * FML passes in this mod's container; ConfigurationScreen::new builds a screen from whatever
     * configs that container holds, so the screen appears without any screen class of its own.
     */
    public MythicMobsModClient( ModContainer container )
    {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint( IConfigScreenFactory.class, ConfigurationScreen::new );
    }

    /**
     * Runs once during client setup, after registries are filled, so each ModEntities holder can
     * be resolved with get() here without failing.
     */
    @SubscribeEvent
    static void onClientSetup( FMLClientSetupEvent e )
    {
        // Some client setup code
        EntityRenderers.register( ModEntities.LAVADRIP.get(), LavadripRenderer::new );
        // Each pair links an entity type to the constructor of its renderer; the renderer is built
        // later from a renderer context, not at this call.
        EntityRenderers.register( ModEntities.BEAST_KSENIA.get(), BeastKseniaRenderer::new );
        EntityRenderers.register( ModEntities.FERAL_WOLF.get(), FeralWolfRenderer::new );
        EntityRenderers.register( ModEntities.BEAST_STEVE.get(), BeastSteveRenderer::new );
        EntityRenderers.register( ModEntities.ASH_WRAITH.get(), AshWraithRenderer::new );
        EntityRenderers.register( ModEntities.THE_INDIVIDUAL.get(), TheIndividualRenderer::new );
        EntityRenderers.register( ModEntities.GLOOM_SHAMAN.get(), GloomShamanRenderer::new );
        EntityRenderers.register( ModEntities.GOLDEN_DUCK.get(), GoldenDuckRenderer::new );
        EntityRenderers.register( ModEntities.CHERRY_DRAGON.get(), CherryDragonRenderer::new );
        EntityRenderers.register( ModEntities.QUEEN_BEE.get(), QueenBeeRenderer::new );
        EntityRenderers.register( ModEntities.RAM.get(), RamRenderer::new );
        EntityRenderers.register( ModEntities.FLAME_HORSE.get(), FlameHorseRenderer::new );
        EntityRenderers.register( ModEntities.CRYSTAL_KNIGHT.get(), CrystalKnightRenderer::new );
        // Projectile
        EntityRenderers.register( ModEntities.LAVA_JAR_PROJECTILE.get(), ThrownItemRenderer::new );
        EntityRenderers.register( ModEntities.GOLDEN_EGG_PROJECTILE.get(), ThrownItemRenderer::new );
        // Unlike the two thrown projectiles, the shadow bolt uses its own renderer.
        EntityRenderers.register( ModEntities.SHADOW_BOLT.get(), ShadowBoltRenderer::new );

        MythicMobsMod.LOGGER.info( "HELLO FROM CLIENT SETUP" );
        // Reads the local user's account name through the client singleton, which exists only on
        // the client side.
        MythicMobsMod.LOGGER.info( "MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName() );
    }

}

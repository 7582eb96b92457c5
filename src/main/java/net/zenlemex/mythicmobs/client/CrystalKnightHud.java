/*
 * Draws a text list of the local player's tamed crystal knights at the top-left of the screen, one
 * line per knight giving its variant and current command. Every time a GUI layer finishes
 * rendering, the static handler searches the world near the player, then draws the text in one
 * buffered batch with depth testing turned off.
 */
package net.zenlemex.mythicmobs.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;

@EventBusSubscriber( modid = "mythicmobs", value = Dist.CLIENT )
public class CrystalKnightHud extends Gui {
    /**
     * Cached once at class load; safe because the subscriber is registered on the client only.
     */
    private static final Minecraft mc = Minecraft.getInstance( );

    /**
     * The event handler is static and uses the cached client, so this constructor only hands the
     * client to Gui.
     */
    public CrystalKnightHud( Minecraft minecraft ) {
        super( minecraft );
    }

    /**
     * The Post event fires after each GUI layer is drawn, so this handler runs several times per
     * frame.
     */
    @SubscribeEvent
    public static void onRenderOverlay( RenderGuiLayerEvent.Post event ) {
        // There is no player on the title screen or while a world is loading, so nothing is drawn
        // then.
        if ( mc.player == null ) return;

        // The knight must be tame with an owner whose UUID matches the local player; the box
        // reaches 50 blocks from the player's box on every axis.
        Player player = mc.player;
        // Tamed knights owned by the local player within 50 blocks
        List<CrystalKnightEntity> knights = player.level( ).getEntitiesOfClass(
                CrystalKnightEntity.class,
                player.getBoundingBox( ).inflate( 50 ),
                k -> k.isTame( ) && k.getOwner( ) != null && k.getOwner( ).getUUID( ).equals( player.getUUID( ) )
        );

        if ( knights.isEmpty( ) ) return;

        Font font = mc.font;
        PoseStack stack = event.getGuiGraphics( ).pose( );
        MultiBufferSource.BufferSource buffer = mc.renderBuffers( ).bufferSource( );

        int x = 10;
        int y = 10;

        // Without this, the text could fail the depth test against what was drawn before and be
        // hidden.
        RenderSystem.disableDepthTest( ); // ensures HUD draws properly

        for ( var knight : knights ) {
            String text = knight.getVariant( ).name( ) + " Knight: " + knight.getCommand( ).name( );
            // White text with a drop shadow, no background (0), and the packed full-bright light
            // value, so the text ignores world lighting.
            font.drawInBatch(
                    Component.literal( text ), x, y, 0xFFFFFF, true,
                    stack.last( ).pose( ), buffer, Font.DisplayMode.NORMAL, 0, 0xF000F0
            );
            // With a 9-pixel line height, lines are drawn at y = 10, 21, 32 and so on.
            y += font.lineHeight + 2;
        }

        // Flushes the queued text while depth testing is still off; if this came after re-enabling
        // it, the text would be drawn under the wrong state.
        buffer.endBatch( );
        RenderSystem.enableDepthTest( );
    }
}

// Stand-in for Minecraft 1.21.1's Minecraft: plain, not the real code.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;

// The one client: who is signed in, the local player, and what draws a frame.
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable
    public Player player;
    public final Font font = new Font();
    /**
     * The real client takes its user from the launch settings, while here it starts with a fixed
     * name.
     */
    private User user = new User("Dev");
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(new ItemRenderer(), new EntityModelSet());

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    // Stand-in only: signs in another user.
    public void setUser(User user) {
        this.user = user;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}

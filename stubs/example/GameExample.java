// Stand-in for Minecraft 1.21.1's game (integrated server and client frame): plain, not the real code.
package example;

import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredItem;
import net.zenlemex.mythicmobs.item.ModItems;

// Args: the number of ticks to run (default 200), or "data DIR" for the data run.
public class GameExample {
    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("data")) {
            ModLoader.runData(Path.of(args[1]));
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load(Dist.CLIENT);
        Minecraft mc = Minecraft.getInstance();
        mc.setUser(new User("Dev"));

        // A flat 48x48 world: dirt at y 63, grass at y 64, the player standing on it at the centre.
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        for (int x = -24; x < 24; x++)
            for (int z = -24; z < 24; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.GRASS_BLOCK.defaultBlockState());
            }
        ServerPlayer player = new ServerPlayer(level, mc.getUser().getName());
        player.setPos(0.5, 65, 0.5);
        mc.player = player;

        // Each mob from its spawn egg, used on the ground in a ring around the player.
        List<DeferredItem<Item>> eggs = List.of(ModItems.LAVADRIP_SPAWN_EGG, ModItems.BK_SPAWN_EGG, ModItems.BS_SPAWN_EGG,
                ModItems.FERAL_WOLF_SPAWN_EGG, ModItems.ASH_WRAITH_SPAWN_EGG, ModItems.THE_INDIVIDUAL_SPAWN_EGG,
                ModItems.GLOOM_SHAMAN_SPAWN_EGG, ModItems.GOLDEN_DUCK_SPAWN_EGG, ModItems.CHERRY_DRAGON_SPAWN_EGG,
                ModItems.QUEEN_BEE_SPAWN_EGG, ModItems.RAM_SPAWN_EGG, ModItems.FLAME_HORSE_SPAWN_EGG, ModItems.CRYSTAL_KNIGHT_SPAWN_EGG);
        for (int i = 0; i < eggs.size(); i++) {
            double angle = 2 * Math.PI * i / eggs.size();
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(eggs.get(i).get()));
            player.useItemOn(BlockPos.containing(8 * Math.cos(angle), 64, 8 * Math.sin(angle)), Direction.UP);
        }

        // The game's server ticks on its own thread about 20 times a second and passes a time
        // check; here tickServer is called directly, back to back.
        for (int t = 0; t < ticks; t++)
            server.tickServer();

        // One frame: every entity that has a renderer, seen from the player, then the GUI.
        List<Entity> entities = level.getEntitiesOfClass(Entity.class, new AABB(-1000, -2048, -1000, 1000, 2048, 1000));
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        for (Entity e : entities)
            if (EntityRenderers.providers().containsKey(e.getType()))
                mc.getEntityRenderDispatcher().render(e, e.getX() - player.getX(), e.getY() - player.getEyeY(), e.getZ() - player.getZ(),
                        e.getYRot(), 1.0F, pose, buffers, 0xF000F0); // full brightness
        // Only the hotbar layer's Post event is posted, and only once, while the game posts Pre
        // and Post for each GUI layer every frame.
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(new GuiGraphics(mc, buffers), ResourceLocation.withDefaultNamespace("hotbar")));
        System.out.println("Drew one frame with " + buffers.texturesDrawn().size() + " textures: " + buffers.texturesDrawn());

        // This stub keeps chat sent to the player in a list, while the game's ServerPlayer sends
        // it to the client over its connection.
        for (String message : player.receivedMessages())
            System.out.println("Dev was told: " + message);
        for (Entity e : entities)
            if (e instanceof Mob mob)
                System.out.printf("%s at %.1f %.1f %.1f health %.1f/%.1f%n", BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()),
                        mob.getX(), mob.getY(), mob.getZ(), mob.getHealth(), mob.getMaxHealth());
    }
}

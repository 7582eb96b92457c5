package net.zenlemex.mythicmobs;

import java.util.Comparator;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod through the stand-in loader, as the game does, and opens a seeded flat world (grass
 * at y 64 over dirt) with one player, Dev, standing at the centre at noon. Natural spawning is off.
 */
public class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        this(Level.OVERWORLD);
    }

    public TestWorld(ResourceKey<Level> dimension) {
        // The mod is loaded for the client dist each time a world is built, so renderers and
        // client screens can be tested.
        ModLoader.load(Dist.CLIENT);
        level = new ServerLevel(server, dimension);
        // Seed 42 makes random outcomes, such as drops and spawn checks, repeat from run to run.
        level.random.setSeed(42L);
        // With natural spawning off, only the mobs a test places exist. NaturalSpawningTest turns
        // it back on.
        level.doMobSpawning = false;
        // 6000 is noon.
        level.setDayTime(6000);
        // This lays a 48 by 48 square, x and z from -24 to 23.
        for (int x = -24; x < 24; x++)
            for (int z = -24; z < 24; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.GRASS_BLOCK.defaultBlockState());
            }
        player = new ServerPlayer(level, "Dev");
        // Dev stands in the middle of block (0, 0), on the grass at y 64.
        player.setPos(0.5, 65, 0.5);
        // This lets client-side code that reads the client player see Dev.
        Minecraft.getInstance().player = player;
    }

    /** Uses the spawn egg on the grass at (x, z), as a player does, and returns the mob it placed. */
    public <T extends Entity> T spawnWithEgg(Supplier<? extends Item> egg, int x, int z, Class<T> type) {
        // The held stack is put back afterwards, so items the caller gave the player survive
        // spawning.
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
        // Using the top face of the grass at y 64 places the mob at y 65.
        player.useItemOn(new BlockPos(x, 64, z), Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // The search is widened by 1 around the block above the grass. The highest ID picks the
        // newest mob over any earlier one nearby, and an empty result throws.
        return level.getEntitiesOfClass(type, new AABB(new BlockPos(x, 65, z)).inflate(1)).stream()
                .max(Comparator.comparingInt(Entity::getId)).orElseThrow();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            server.tickServer();
    }
}

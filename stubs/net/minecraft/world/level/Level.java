// Stand-in for Minecraft 1.21.1's Level: plain, not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

// A world: a block map (air where nothing is set), entities, time of day, weather and light.
// Only the overworld has a day cycle and sky light. Light: sky 15 where the sky is seen, no block light.
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private int topY = MIN_Y;
    private long gameTime;
    private long dayTime;
    private float rainLevel;

    // Stand-in constructor.
    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    @Override
    public Difficulty getDifficulty() {
        // Always normal here, unlike Minecraft, which reads the world's chosen difficulty.
        return Difficulty.NORMAL;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // The position is ignored here, unlike Minecraft, where local difficulty depends on the
        // world's time and the chunk at that position.
        return new DifficultyInstance();
    }

    // Time advances by one and every entity present at the start ticks; removed ones then leave.
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos.asLong());
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, nothing is notified, any height is stored and true always comes back,
        // unlike Minecraft, which refuses positions outside the build height.
        if (state.isAir()) {
            blocks.remove(pos.asLong());
        } else {
            blocks.put(pos.asLong(), state);
            topY = Math.max(topY, pos.getY());
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    // One above the highest non-air block of the column (leaves skipped for MOTION_BLOCKING_NO_LEAVES).
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Every heightmap type other than MOTION_BLOCKING_NO_LEAVES counts any non-air block here,
        // saplings included, unlike Minecraft's motion-blocking heightmaps.
        for (int y = Math.min(topY, MAX_Y - 1); y >= MIN_Y; y--) {
            BlockState state = getBlockState(new BlockPos(x, y, z));
            if (!state.isAir() && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.getBlock() instanceof LeavesBlock))
                return y + 1;
        }
        return MIN_Y;
    }

    @Override
    public boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ());
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // A covered block gets 0 sky light here, unlike Minecraft, where light spreads in from
        // nearby open blocks and block light comes from sources.
        return layer == LightLayer.SKY && dimension == OVERWORLD && canSeeSky(pos) ? 15 : 0;
    }

    // How much night dims the sky light: 11 at night, 0 by day.
    @Override
    public int getSkyDarken() {
        // Jumps straight between 0 and 11 here, unlike Minecraft, where it changes gradually
        // through dusk and dawn and rises with rain and thunder.
        return isNight() ? 11 : 0;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    // Night is ticks 13000 to 22999 of each 24000-tick day.
    public boolean isNight() {
        long t = dayTime % 24000L;
        return dimension == OVERWORLD && t >= 13000L && t < 23000L;
    }

    public boolean isDay() {
        return dimension == OVERWORLD && !isNight();
    }

    // 0 (full moon) to 7, one phase a day.
    public int getMoonPhase() {
        return (int) (dayTime / 24000L % 8L);
    }

    public boolean isRaining() {
        return rainLevel > 0.2F;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Biomes are not checked here, unlike Minecraft, which also needs the biome at that
        // position to have rain.
        return isRaining() && canSeeSky(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box) {
        return getEntitiesOfClass(clazz, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && clazz.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && filter.test(clazz.cast(entity))) found.add(clazz.cast(entity));
        }
        return found;
    }

    public Iterable<Entity> getAllEntities() {
        return entities;
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) return entity;
        }
        return null;
    }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) players.add(player);
        }
        return players;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) return player;
        }
        return null;
    }

    // The nearest non-spectator player (dead ones too) within distance of the entity; -1 means any distance.
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity);
            if (!player.isSpectator() && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    // Stand-in only: every sound played here, oldest first.
    public final List<SoundEvent> soundsPlayed = new ArrayList<>();

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Only recorded and printed; unlike Minecraft, no player hears it.
        soundsPlayed.add(sound);
        System.out.printf("[sound] %s at %.1f %.1f %.1f%n", sound.getLocation(), x, y, z);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.println("[particle] " + BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()));
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        System.out.println("[entity event] " + entity.getType() + " " + event);
    }
}

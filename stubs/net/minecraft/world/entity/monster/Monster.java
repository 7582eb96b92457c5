// Stand-in for Minecraft 1.21.1's Monster: plain, not the real code.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE);
    }

    // Minus the light's pathfinding cost: 0.5 less the Overworld curve of the raw light under the current sky,
    // so a spot lit above 11 rates below 0 and no monster spawns there.
    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        float f = level.getRawBrightness(pos, level.getSkyDarken()) / 15.0F;
        return 0.5F - f / (4.0F - 3.0F * f);
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.HOSTILE;
    }

    // Not peaceful, dark enough (raw light 7 or less under the current sky) and the mob rules.
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType,
                                                 BlockPos pos, RandomSource random) {
        // Minecraft also needs block light 0 in the Overworld; this stub tests only the raw light.
        return level.getDifficulty() != Difficulty.PEACEFUL
                && (spawnType == MobSpawnType.SPAWNER || level.getRawBrightness(pos, level.getSkyDarken()) <= 7)
                && Mob.checkMobSpawnRules(type, level, spawnType, pos, random);
    }
}

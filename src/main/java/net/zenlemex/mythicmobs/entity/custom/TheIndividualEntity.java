/*
 * A hostile mob whose mood comes from a synced desire value that drops over time, mapped to four
 * jealousy stages that choose its chat lines, sounds and talk rate. Once the stage reaches 3 it
 * becomes obsessed: it draws a knife, targets the bonded or nearest player and chases them,
 * slowing down while that player looks at it. aiStep updates the countdowns first, then runs the
 * server-only steps in a fixed order (desire, obsession, dialogue, teleport, heartbeat). Feeding
 * it cooked beef bonds that player, resets the mood to calm and drops a gift. The synced flags
 * drive the client animations, and the state is saved to and read from NBT.
 */
package net.zenlemex.mythicmobs.entity.custom;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.ai.FollowBondedPlayerGoal;
import net.zenlemex.mythicmobs.entity.ai.TheIndividualAttackGoal;

public class TheIndividualEntity extends Monster implements Enemy {

    /**
     * Ranges 0 to 100 because every write goes through setDesire's clamp, except the default.
     * Lower values give higher jealousy stages.
     */
    private static final EntityDataAccessor<Integer> DESIRE = SynchedEntityData.defineId(TheIndividualEntity.class, EntityDataSerializers.INT);
    /**
     * While true, getJealousyStage returns 3 whatever the desire is, the player-targeting goal may
     * run and heartbeats play.
     */
    private static final EntityDataAccessor<Boolean> OBSESSED = SynchedEntityData.defineId(TheIndividualEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set when obsession begins and cleared when it ends or the player feeds it. It is also saved
     * and loaded.
     */
    private static final EntityDataAccessor<Boolean> KNIFE = SynchedEntityData.defineId(TheIndividualEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set by a successful hit in doHurtTarget and read by setupAnimations to play the attack
     * animation.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.defineId(TheIndividualEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * A countdown that starts at 25 when obsession begins. While it is above zero, isDrawingKnife
     * is true and the knife-draw animation replaces the attack animation.
     */
    private static final EntityDataAccessor<Integer> KNIFE_DRAW_TICKS = SynchedEntityData.defineId(TheIndividualEntity.class, EntityDataSerializers.INT);

    /**
     * UUID of the last player who fed it cooked beef. getBondedOrNearestPlayer prefers this player
     * over the nearest one, and it is persisted.
     */
    private UUID bondedPlayer;

    /**
     * Ticks until the next line may be spoken. Only tickDialogue decrements it, and it skips the
     * rest of its work on those ticks.
     */
    private int talkCooldown = 0;
    /**
     * Shared by all four line arrays. If index 3 of FRIENDLY was last spoken, the next pick from
     * NEEDY also cannot be index 3.
     */
    private int lastDialogue = -1;
    private int heartbeatCooldown = 0;
    private int teleportSoundCooldown = 0;
    /**
     * Starts at -1 so the first tickObsession always sees a stage change.
     */
    private int lastStage = -1;

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState knifeDrawAnimationState = new AnimationState();
    private int attackAnimationTimeout = 0; // 0.5s = 10 ticks

    /**
     * Lines for stage 0. tickDialogue picks them through randomLine.
     */
    private static final String[] FRIENDLY = {
            "It's quiet today.","I like walking with you.","Do you hear the wind?",
            "We should stay together.","I was waiting for you.","You came back.",
            "It's peaceful here.","We can explore together.","This place feels safe.",
            "I enjoy your company.","Stay close.","Let's not get lost."
    };

    private static final String[] NEEDY = {
            "You haven't talked to me.","Did I do something wrong?","You seem distracted.",
            "Why won't you look at me?","Are you busy?","I thought we were friends.",
            "You used to notice me.","Please don't ignore me.","I am still here.",
            "You forgot about me.","I don't like the silence.","Say something."
    };

    private static final String[] JEALOUS = {
            "Why are you ignoring me?","You used to look at me.","I am right here.",
            "Look at me instead.","I waited for you.","You shouldn't leave.",
            "I don't like when you walk away.","Stay with me.","You belong here.",
            "Don't turn your back on me.","Stop pretending I'm not here.",
            "You can hear me, can't you?"
    };

    /**
     * Lines for stage 3, which includes the obsessed state.
     */
    private static final String[] WARNING = {
            "N\u0334O\u0334T\u0335I\u0335C\u0335E\u0336 \u0334M\u0334E\u0336 \u0335A\u0336L\u0336R\u0334E\u0334A\u0335D\u0336Y\u0336",
            "L\u0338O\u0338O\u0334K\u0334 \u0334A\u0334T\u0334 \u0338M\u0336E\u0337",
            "Y\u0334O\u0335U\u0335 \u0334C\u0336A\u0338N\u0335'\u0337T\u0337 \u0337I\u0335G\u0334N\u0337O\u0338R\u0338E\u0336 \u0336M\u0338E\u0335",
            "T\u0337U\u0337R\u0335N\u0335 \u0335A\u0338R\u0334O\u0337U\u0334N\u0337D\u0336",
            "I see you.",
            "Too late.",
            "Now you notice me.",
            "You shouldn't have ignored me.",
            "No more games.",
            "I will make you look."
    };

    /**
     * Marked as persistent, so it is not despawned for being far from players.
     */
    public TheIndividualEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
        this.xpReward = 10;
    }

    /**
     * Base stats registered for this entity type: 120 health, 7 attack damage and a 40-block
     * follow range.
     */
    public static AttributeSupplier.Builder createTheIndividualAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120.0)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.ARMOR, 3.0);
    }

    /**
     * The defaults start it at full desire (stage 0), not obsessed, with no knife, not attacking
     * and with no draw in progress.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DESIRE, 100);
        builder.define(OBSESSED, false);
        builder.define(KNIFE, false);
        builder.define(ATTACKING, false);
        builder.define(KNIFE_DRAW_TICKS, 0);
    }


    /**
     * The attack goal has a lower number than following the bonded player, so it wins when both
     * can run. HurtByTargetGoal retaliates in any mood, but the player-targeting goal below also
     * requires obsession.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TheIndividualAttackGoal(this, 1.35D, true));
        this.goalSelector.addGoal(2, new FollowBondedPlayerGoal(this, 1.0D, 10.0F, 1.0F));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.goalSelector.addGoal(4, new RandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Wraps the standard nearest-player targeting so it starts and continues only while
        // obsessed. Clearing OBSESSED lets the target drop on the next check.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            @Override
            public boolean canUse() {
                return TheIndividualEntity.this.isObsessed() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return TheIndividualEntity.this.isObsessed() && super.canContinueToUse();
            }
        });
    }

    @Override
    public void tick() {
        super.tick();

        // Animations are only driven on the client, after super.tick has run this tick's aiStep.
        if (this.level().isClientSide()) {
            this.setupAnimations();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Counts the draw down one step per aiStep, so a draw started at 25 ends after 25 ticks.
        int draw = this.entityData.get(KNIFE_DRAW_TICKS);
        if (draw > 0) this.entityData.set(KNIFE_DRAW_TICKS, draw - 1);


        if (this.attackAnimationTimeout > 0) {
            this.attackAnimationTimeout--;
        }

        if (this.heartbeatCooldown > 0) this.heartbeatCooldown--;
        if (this.teleportSoundCooldown > 0) this.teleportSoundCooldown--;

        // Everything below changes desire, targets, dialogue or position, so it runs on the server
        // only, and not for a copy with no AI.
        if (this.level().isClientSide || this.isNoAi()) return;

        // Desire is updated before the stage is read, so a drop to 15 or below turns into
        // obsession in the same tick. Dialogue comes after obsession so the newly obsessed stage
        // picks its line.
        tickDesire();
        tickObsession();
        tickDialogue();
        stalkTeleport();
        tickHeartbeat();
    }

    /**
     * Reads the synced flags and starts or stops each AnimationState. A state is only started when
     * it is not already running, so a loop does not restart every tick.
     */
    private void setupAnimations() {

        // Walk animation speed above 0.15 counts as moving, which suppresses the idle animation.
        boolean moving = this.walkAnimation.speed() > 0.15F;


        if (this.isDrawingKnife()) {
            if (!this.knifeDrawAnimationState.isStarted()) {
                this.knifeDrawAnimationState.start(this.tickCount);
            }
        } else {
            this.knifeDrawAnimationState.stop();
        }


        // The knife draw takes priority: while a draw is in progress, the attack animation stays
        // stopped even if ATTACKING is set.
        if (this.isAttacking() && !this.isDrawingKnife()) {
            if (!this.attackAnimationState.isStarted()) {
                this.attackAnimationState.start(this.tickCount);
            }
        } else {
            this.attackAnimationState.stop();
        }


        if (!moving && !this.isAttacking() && !this.isDrawingKnife()) {
            if (!this.idleAnimationState.isStarted()) {
                this.idleAnimationState.start(this.tickCount);
            }
        } else {
            this.idleAnimationState.stop();
        }


        // The first tick with ATTACKING set arms the timeout at 10. aiStep then lowers it each
        // tick, and once it reads 1 the flag is cleared, about nine ticks after the hit.
        if (this.isAttacking()) {
            if (this.attackAnimationTimeout <= 0) {
                this.attackAnimationTimeout = 10;
            } else if (this.attackAnimationTimeout <= 1) {
                this.setAttacking(false);
            }
        }
    }



    /**
     * Drops desire by 10 every 600 ticks while not obsessed. From 100 it reaches 70 (stage 1)
     * after 3 drops, 40 (stage 2) after 6, and 10 (stage 3) after 9, which is 5400 ticks.
     */
    private void tickDesire() {
        if (!this.entityData.get(OBSESSED) && this.tickCount % 600 == 0) {
            this.setDesire(this.getDesire() - 10);
        }
    }

    /**
     * Speaks only to the nearest player within 12 blocks. Calmer stages wait longer: the cooldown
     * is 600 ticks at stage 0, 480 at stage 1, 360 at stage 2 and 240 at stage 3.
     */
    private void tickDialogue() {
        if (this.talkCooldown > 0) {
            this.talkCooldown--;
            return;
        }

        Player player = this.level().getNearestPlayer(this, 12.0D);
        if (player == null) return;

        int stage = this.getJealousyStage();
        String msg;

        switch (stage) {
            case 0: msg = randomLine(FRIENDLY); break;
            case 1: msg = randomLine(NEEDY); break;
            // Only the jealous stage prefixes the player's name to the line.
            case 2: msg = player.getName().getString() + "... " + randomLine(JEALOUS); break;
            default: msg = randomLine(WARNING); break;
        }

            player.sendSystemMessage(Component.literal("<The Individual | " + this.getMoodName() + "> " + msg));

        if (stage <= 1) {
            playWhisperSound();
        } else if (stage == 2) {
            playJealousSound();
        } else {
            playWarningSound();
            playReverseCaveSound();
        }

        this.talkCooldown = 600 - stage * 120;
        if (this.talkCooldown < 160) this.talkCooldown = 160;
    }

    /**
     * Rerolls until the index differs from the last one spoken. The length check prevents an
     * endless loop on a one-line array.
     */
    private String randomLine(String[] lines) {
        int index;
        do {
            index = this.random.nextInt(lines.length);
        } while (index == this.lastDialogue && lines.length > 1);

        this.lastDialogue = index;
        return lines[index];
    }

    /**
     * Obsession begins only on a tick where the stage has just changed to 3 or more while the flag
     * is still clear, so the knife draw and sounds fire once per episode.
     */
    private void tickObsession() {
        int stage = this.getJealousyStage();

        if (stage != this.lastStage) {
            this.lastStage = stage;
            if (stage >= 3 && !this.entityData.get(OBSESSED)) {
                this.entityData.set(OBSESSED, true);
                this.entityData.set(KNIFE, true);
                this.entityData.set(KNIFE_DRAW_TICKS, 25);
                playKnifeSound();
                playWarningSound();
                playReverseCaveSound();
            }
        }

        if (!this.entityData.get(OBSESSED)) return;

        // Searches up to 128 blocks, much farther than dialogue or teleporting, so a fleeing
        // player stays hunted.
        Player target = getBondedOrNearestPlayer(128.0D);
        if (target == null) return;

        // Losing the target resets desire to 80 (stage 0) and clears the knife state. The next
        // tick then sees a stage change back to 0.
        if (target.isDeadOrDying()) {
            this.entityData.set(OBSESSED, false);
            this.setTarget(null);
            this.setDesire(80);
            this.entityData.set(KNIFE, false);
            this.entityData.set(KNIFE_DRAW_TICKS, 0);


            return;
        }

        this.setTarget(target);

        // Being watched slows the chase to 0.65 speed; otherwise it rushes at 1.6.
        if (isPlayerLookingAtMe(target)) {
            this.getNavigation().moveTo(target, 0.65D);
        } else {
            this.getNavigation().moveTo(target, 1.6D);
        }
    }

    public boolean isObsessed() {
        return this.entityData.get(OBSESSED);
    }

    /**
     * Plays at most once every 25 ticks while obsessed and a player is within 12 blocks.
     * playHeartbeat itself is silent at 10 blocks or more.
     */
    private void tickHeartbeat() {
        if (!this.entityData.get(OBSESSED)) return;

        Player player = this.level().getNearestPlayer(this, 12);
        if (player == null) return;

        if (this.heartbeatCooldown > 0) return;

        playHeartbeat(player);
        this.heartbeatCooldown = 25;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Only a hit that lands sets ATTACKING and swings, so missed attacks play no attack
        // animation.
        boolean hit = super.doHurtTarget(target);
        if (hit) {
            this.entityData.set(ATTACKING, true);
            this.swing(InteractionHand.MAIN_HAND, true);
        }
        return hit;
    }

    public boolean isAttacking() {
        return this.entityData.get(ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.entityData.set(ATTACKING, attacking);
    }



    /**
     * Runs in every mood. The mob's direction is measured flat while the look vector keeps its
     * pitch, and a dot below 0.3 means it is roughly outside 72 degrees of where the player faces.
     */
    private void stalkTeleport() {
        Player player = this.level().getNearestPlayer(this, 25);
        if (player == null) return;

        Vec3 look = player.getLookAngle().normalize();
        Vec3 dir = new Vec3(this.getX() - player.getX(),0,this.getZ() - player.getZ()).normalize();

        double dot = look.dot(dir);

        // Each tick spent out of view has a 1 in 120 chance to teleport. The sound is limited to
        // once per 60 ticks and plays whether or not a free spot was found.
        if (dot < 0.3 && this.random.nextInt(120) == 0) {
            teleportNearPlayer(player);

            if (this.teleportSoundCooldown <= 0) {
                playReverseCaveSound();
                this.teleportSoundCooldown = 60;
            }
        }
    }

    /**
     * Tries up to 10 random columns with offsets from -4 to 3 on each horizontal axis around the
     * player. It takes the heightmap top of the first column whose top block is empty and lands on
     * its centre. If no try succeeds, it stays where it is.
     */
    private void teleportNearPlayer(Player player) {
        if (!(this.level() instanceof ServerLevel sl)) return;

        BlockPos pos = player.blockPosition();

        for (int i = 0; i < 10; i++) {
            BlockPos test = pos.offset(this.random.nextInt(8) - 4, 0, this.random.nextInt(8) - 4);
            BlockPos top = sl.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, test);

            if (sl.isEmptyBlock(top)) {
                this.teleportTo(top.getX() + 0.5, top.getY(), top.getZ() + 0.5);
                return;
            }
        }
    }

    /**
     * Each of the six rewards has a 1 in 6 chance. The item drops at the mob's position, not into
     * the player's inventory.
     */
    private void giveGift(Player player) {
        if (this.level() instanceof ServerLevel) {

            int roll = this.random.nextInt(6);

            ItemStack reward = switch (roll) {
                case 0 -> new ItemStack(Items.DIAMOND);
                case 1 -> new ItemStack(Items.EMERALD, 2);
                case 2 -> new ItemStack(Items.GOLD_INGOT, 3);
                case 3 -> new ItemStack(Items.AMETHYST_SHARD, 4);
                case 4 -> new ItemStack(Items.ENDER_PEARL);
                default -> new ItemStack(Items.REDSTONE, 8);
            };

            this.spawnAtLocation(reward);
            player.sendSystemMessage(Component.literal("<The Individual> I brought this for you."));
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack item = player.getItemInHand(hand);

        // Cooked beef is the only item handled here. The state change, the consumption and the
        // gift happen on the server only, while both sides report success.
        if (item.is(Items.COOKED_BEEF)) {
            if (!this.level().isClientSide) {
                this.bondedPlayer = player.getUUID();
                this.setDesire(100);
                this.entityData.set(OBSESSED, false);
                this.entityData.set(KNIFE, false);
                this.entityData.set(KNIFE_DRAW_TICKS, 0);
                this.setTarget(null);

                playWhisperSound();
                item.shrink(1);
                // There is no cooldown, so every beef fed produces a gift.
                giveGift(player);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    public int getDesire() {
        return this.entityData.get(DESIRE);
    }

    /**
     * Clamps to 0..100, so 5 minus 10 stores 0 and 95 plus 10 stores 100.
     */
    public void setDesire(int value) {
        this.entityData.set(DESIRE, Mth.clamp(value,0,100));
    }

    /**
     * Maps desire 71 to 100 to stage 0, 41 to 70 to stage 1, 16 to 40 to stage 2, and 0 to 15 to
     * stage 3.
     */
    public int getJealousyStage() {
        if (this.entityData.get(OBSESSED)) return 3;
        int d = this.getDesire();
        if (d > 70) return 0;
        if (d > 40) return 1;
        if (d > 15) return 2;
        return 3;
    }

    private String getMoodName() {
        return switch (getJealousyStage()) {
            case 0 -> "Calm";
            case 1 -> "Needy";
            case 2 -> "Jealous";
            default -> "Obsessed";
        };
    }


    public boolean isDrawingKnife() {
        return this.entityData.get(KNIFE_DRAW_TICKS) > 0;
    }

    /**
     * Uses the eye-to-eye direction. A dot above 0.85 means the mob is within about 32 degrees of
     * the player's view line.
     */
    private boolean isPlayerLookingAtMe(Player player) {
        Vec3 playerLook = player.getLookAngle().normalize();

        Vec3 toMob = new Vec3(
                this.getX() - player.getX(),
                this.getEyeY() - player.getEyeY(),
                this.getZ() - player.getZ()
        ).normalize();

        double dot = playerLook.dot(toMob);

        return dot > 0.85D;
    }

    /**
     * The bonded player is used only if they are loaded in this level and alive; otherwise it
     * falls back to the nearest player within range.
     */
    private Player getBondedOrNearestPlayer(double fallbackRange) {
        if (this.level() instanceof ServerLevel sl) {
            if (this.bondedPlayer != null) {
                ServerPlayer p = (ServerPlayer) sl.getPlayerByUUID(this.bondedPlayer);
                if (p != null && p.isAlive()) return p;
            }
            return this.level().getNearestPlayer(this, fallbackRange);
        }
        return this.level().getNearestPlayer(this, fallbackRange);
    }

    /**
     * Passing a null player to playSound plays it to everyone nearby.
     */
    private void playWhisperSound() {
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD.value(),
                SoundSource.HOSTILE, 0.45F, 1.0F);
    }

    private void playJealousSound() {
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.WARDEN_AMBIENT, SoundSource.HOSTILE, 0.55F, 1.05F);
    }

    private void playWarningSound() {
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 0.65F, 1.2F);
    }

    private void playKnifeSound() {
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.IRON_GOLEM_ATTACK, SoundSource.HOSTILE, 0.85F, 1.6F);
    }

    private void playHeartbeat(Player player) {
        if (this.distanceTo(player) >= 10.0F) return;

        // Volume falls off linearly with distance: at 4 blocks the factor is 0.6, giving 0.36.
        float volume = (float)(1.0D - this.distanceTo(player) / 10.0D);
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE,
                0.6F * volume, 0.8F);
    }

    /**
     * Pitch 0.3 plays the cave ambience very slow and low.
     */
    private void playReverseCaveSound() {
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.AMBIENT_CAVE.value(),
                SoundSource.HOSTILE, 0.7F, 0.3F);
    }

    /**
     * Writes each synced value under its own key. The bond is written only when one exists.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Desire", this.getDesire());
        tag.putBoolean("Obsessed", this.isObsessed());
        tag.putBoolean("Knife", this.entityData.get(KNIFE));
        tag.putBoolean("Attacking", this.entityData.get(ATTACKING));
        tag.putInt("KnifeDrawTicks", this.entityData.get(KNIFE_DRAW_TICKS));


        if (this.bondedPlayer != null) tag.putUUID("BondedPlayer", this.bondedPlayer);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        // Every key is optional, so older or partial tags leave the defaults in place. Desire goes
        // through setDesire's clamp, and the draw countdown is clamped to 0..40.
        if (tag.contains("Desire")) setDesire(tag.getInt("Desire"));
        if (tag.contains("Obsessed")) this.entityData.set(OBSESSED, tag.getBoolean("Obsessed"));
        if (tag.contains("Knife")) this.entityData.set(KNIFE, tag.getBoolean("Knife"));
        if (tag.contains("Attacking")) this.entityData.set(ATTACKING, tag.getBoolean("Attacking"));
        if (tag.contains("KnifeDrawTicks"))
            this.entityData.set(KNIFE_DRAW_TICKS, Mth.clamp(tag.getInt("KnifeDrawTicks"), 0, 40));

        if (tag.hasUUID("BondedPlayer")) this.bondedPlayer = tag.getUUID("BondedPlayer");
    }

    /**
     * On a server level, refuses the spawn while any living entity of this class is within 256
     * blocks on each axis of the spawn block; otherwise the normal monster rules decide.
     */
    @Override
    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType reason) {
        if (level instanceof ServerLevel serverLevel) {
            AABB box = new AABB(this.blockPosition()).inflate(256.0D);
            boolean exists = !serverLevel.getEntitiesOfClass(TheIndividualEntity.class, box, Entity::isAlive).isEmpty();
            if (exists) return false;
        }
        return super.checkSpawnRules(level, reason);
    }
}

// Stand-in for Minecraft 1.21.1's AbstractHorse: plain, not the real code.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A horse-like animal with a tame flag and an owner (OwnableEntity#getOwner finds the player).
public abstract class AbstractHorse extends Animal implements OwnableEntity {
    private boolean tamed;
    @Nullable
    private UUID ownerUUID;
    private int temper;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Minecraft's horses also get a jump strength attribute here; this stub adds none.
     */
    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 53.0)
                .add(Attributes.MOVEMENT_SPEED, 0.225);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 1.2));
        goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    @Override
    @Nullable
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        ownerUUID = uuid;
    }

    public boolean tameWithName(Player player) {
        setOwnerUUID(player.getUUID());
        setTamed(true);
        level().broadcastEntityEvent(this, (byte) 7);
        return true;
    }

    // An empty hand mounts an untamed horse; horse armor used on a tamed one is worn, taken from the hand.
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!tamed && stack.isEmpty() && player.startRiding(this)) return InteractionResult.SUCCESS;
        if (tamed && stack.getItem() instanceof AnimalArmorItem && getBodyArmorItem().isEmpty()) {
            setBodyArmorItem(stack.copyWithCount(1));
            stack.shrink(1);
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    // Ridden untamed, now and then it takes to its rider (the likelier the higher its temper, out of
    // 100) or bucks the rider off, its temper growing by 5.
    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        if (tamed || !(getFirstPassenger() instanceof Player rider) || random.nextInt(50) != 0) return;
        if (random.nextInt(100) < temper) tameWithName(rider);
        else {
            rider.stopRiding();
            temper += 5;
        }
    }

    // Horses eat wheat, apples, carrots and the like (the horse_food item tag); the stand-in has none.
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Tame", tamed);
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tamed = tag.getBoolean("Tame");
        ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
    }
}

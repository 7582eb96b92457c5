// Stand-in for Minecraft 1.21.1's ServerPlayer: plain, not the real code.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;

// The server's player, with the game actions a client would send: use items, interact, attack,
// close a container, sleep and wake.
public class ServerPlayer extends Player {
    // Stand-in constructor: the player joins the level at once.
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        level.addFreshEntity(this);
    }

    // The client moves its player: the server does not let walking mobs shove it.
    @Override
    public boolean isPushable() {
        return false;
    }

    // Uses the held item (Item#use); the stack it hands back goes in the hand.
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level(), this, hand);
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    // Uses the main-hand item on a face of a block (Item#useOn), e.g. a spawn egg.
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        ItemStack stack = getItemInHand(InteractionHand.MAIN_HAND);
        if (stack.isEmpty()) return InteractionResult.PASS;
        Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        return stack.getItem().useOn(new UseOnContext(this, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false)));
    }

    // Right-clicks an entity: the entity's own interaction first, then the held item's.
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) return result;
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && entity instanceof LivingEntity living)
            return stack.getItem().interactLivingEntity(stack, this, living, hand);
        return result;
    }

    public void closeContainer() {
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this));
    }

    // Sleeps unless it is day, the bed is over 3 blocks away or a monster is near; listeners of
    // CanPlayerSleepEvent may change that. Returns the problem, or null when asleep.
    @Nullable
    public Player.BedSleepingProblem startSleepInBed(BlockPos pos) {
        Player.BedSleepingProblem problem = null;
        if (!level().isNight()) problem = Player.BedSleepingProblem.NOT_POSSIBLE_NOW;
        else if (Vec3.atBottomCenterOf(pos).distanceTo(position()) > 3.0) problem = Player.BedSleepingProblem.TOO_FAR_AWAY;
        else if (!level().getEntitiesOfClass(Monster.class, new AABB(pos).inflate(8.0, 5.0, 8.0)).isEmpty())
            problem = Player.BedSleepingProblem.NOT_SAFE;
        CanPlayerSleepEvent event = new CanPlayerSleepEvent(this, pos, problem);
        NeoForge.EVENT_BUS.post(event);
        return event.getProblem();
    }

    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevel) {
        NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, wakeImmediately, updateLevel));
    }
}

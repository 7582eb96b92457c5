package net.zenlemex.mythicmobs.item.custom;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.projectile.ShadowBoltEntity;

/**
 * The gloom shaman's staff: each use casts a shadow bolt along the player's look and costs one
 * use.
 */
public class ShamanStaffItem extends Item {
    public ShamanStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Full volume and normal pitch, heard by everyone near, including the caster.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.0F, 1.0F);

        // Only the server spawns the bolt and wears the staff; the client just plays the swing.
        if (!level.isClientSide) {
            // A unit vector along the player's look; the bolt normalises it again anyway.
            Vec3 look = player.getViewVector(1.0F);
            ShadowBoltEntity bolt = new ShadowBoltEntity(level, player, look.x, look.y, look.z);
            // Starts just below the eyes, as the shaman's own bolts do.
            bolt.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
            level.addFreshEntity(bolt);
            // Costs one durability, and the staff breaks when durability runs out; the slot tells
            // the game which hand shows the break.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}

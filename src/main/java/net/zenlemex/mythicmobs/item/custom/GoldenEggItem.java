package net.zenlemex.mythicmobs.item.custom;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.projectile.GoldenEggProjectile;

/**
 * Thrown like an egg; the projectile may hatch a baby golden duck where it lands.
 */
public class GoldenEggItem extends Item {
    public GoldenEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The random float is 0..1, so pitch runs from 0.4/1.2 ≈ 0.33 to 0.4/0.8 = 0.5.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EGG_THROW, SoundSource.PLAYERS,
                0.5F, 0.4F / (player.getRandom().nextFloat() * 0.4F + 0.8F));

        // Only the server spawns the projectile; the client would otherwise show a second egg.
        if (!level.isClientSide()) {
            GoldenEggProjectile egg = new GoldenEggProjectile(ModEntities.GOLDEN_EGG_PROJECTILE.get(), level);
            egg.setOwner(player);
            // Starts 0.1 below eye height.
            egg.setPos(player.getX(), player.getEyeY() - 0.1D, player.getZ());
            // Speed 1.5, spread 1.0 and no pitch offset, the same values as the lava jar.
            egg.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(egg);
        }

        // Players in creative mode keep the egg.
        if (!player.getAbilities().instabuild) {
            // Runs on both sides, so the client's count drops at once.
            stack.shrink(1);
        }

        // The client gets SUCCESS, which swings the arm; the server gets CONSUME.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}

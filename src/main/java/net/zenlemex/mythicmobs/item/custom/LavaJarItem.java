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
import net.zenlemex.mythicmobs.entity.projectile.LavaJarProjectileEntity;

/**
 * Thrown like a snowball; the jar breaks where it lands and leaves lava there.
 */
public class LavaJarItem extends Item {
    public LavaJarItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The same random pitch range as the egg, about 0.33 to 0.5.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS,
                0.5F, 0.4F / (player.getRandom().nextFloat() * 0.4F + 0.8F));

        // Only the server spawns the projectile; the client would otherwise show a second jar.
        if (!level.isClientSide()) {
            LavaJarProjectileEntity jar = new LavaJarProjectileEntity(ModEntities.LAVA_JAR_PROJECTILE.get(), level);
            jar.setOwner(player);
            // Starts 0.1 below eye height, like the golden egg.
            jar.setPos(player.getX(), player.getEyeY() - 0.1D, player.getZ());
            // Speed 1.5, spread 1.0 and no pitch offset.
            jar.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(jar);
        }

        // Players in creative mode keep the jar.
        if (!player.getAbilities().instabuild) {
            // Shrinking on both sides keeps the client's count in step with the server's.
            stack.shrink(1);
        }

        // The arm swings on the client, and the server reports CONSUME.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}

// Stand-in for Minecraft 1.21.1's SpawnEggItem: plain, not the real code.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

// Used on a block face, spawns its mob in the block on that side.
public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<? extends Mob> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    protected EntityType<? extends Mob> getDefaultType() {
        return defaultType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        BlockPos clicked = context.getClickedPos();
        // The spawn block is always the neighbour beside the clicked face here, unlike Minecraft,
        // which spawns inside the clicked block when it has no collision shape.
        BlockPos pos = clicked.relative(context.getClickedFace());
        Player player = context.getPlayer();
        if (getDefaultType().spawn(level, stack, player, pos, MobSpawnType.SPAWN_EGG, true, false) != null
                && (player == null || !player.getAbilities().instabuild)) stack.shrink(1);
        return InteractionResult.CONSUME;
    }
}

/*
 * Right-clicking with the staff commands the player's tamed crystal knights, with all world
 * changes made on the server only. It gathers each knight within 50 blocks whose owner is the
 * user. Sneaking sends every one of them toward the player and sets FOLLOW. Otherwise each knight
 * steps to its next command mode. Then all of them attack the living entity under the crosshair
 * within 10 blocks, or, if there is none, knights now in ATTACK go for the nearest monster, and
 * the player sees each knight's mode on the action bar.
 */
package net.zenlemex.mythicmobs.item.custom;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.command.KnightCommandMode;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;

public class CrystalStaffItem extends Item {
    public CrystalStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client only reports success so the hand animation plays; commands and messages come
        // from the server pass.
        if (world.isClientSide) return InteractionResultHolder.success(stack);

        // inflate(50) grows the player's box by 50 on every side, and the filter keeps only tamed
        // knights whose owner UUID matches this player.
        List<CrystalKnightEntity> knights = world.getEntitiesOfClass(
                CrystalKnightEntity.class,
                player.getBoundingBox().inflate(50.0),
                k -> k.isTame() && k.getOwner() != null && k.getOwner().getUUID().equals(player.getUUID())
        );

        // With no knights there is nothing to command, so no action-bar message is shown.
        if (knights.isEmpty()) return InteractionResultHolder.success(stack);

        if (player.isShiftKeyDown()) {
            for (CrystalKnightEntity knight : knights) {
                // 1.5 is the path speed multiplier; FOLLOW is then applied so the knight keeps up
                // after this first move.
                knight.getNavigation().moveTo(player, 1.5D);
                knight.applyCommand(KnightCommandMode.FOLLOW);
            }
            player.displayClientMessage(Component.nullToEmpty("Crystal Knights recalled!"), true);
        } else {
            for (CrystalKnightEntity knight : knights) {
                // Each knight advances from its own mode, so knights that started in different
                // modes stay out of step.
                KnightCommandMode next = knight.getCommand().next();
                knight.applyCommand(next);
            }

            // Looked up once, after the mode change, and shared by every knight.
            LivingEntity pointedTarget = getPointedTarget(player);

            for (CrystalKnightEntity knight : knights) {
                // A live pointed target overrides the mode, so even knights that just left ATTACK
                // are sent at it.
                if (pointedTarget != null && pointedTarget.isAlive()) {
                    knight.forceAttack(pointedTarget);
                } else if (knight.getCommand() == KnightCommandMode.ATTACK) {
                    // Picks the Monster whose squared distance to this knight is smallest within
                    // 20 blocks; nearest is null when none is in range.
                    LivingEntity nearest = knight.level().getEntitiesOfClass(LivingEntity.class, knight.getBoundingBox().inflate(20),
                                    e -> e instanceof Monster && e.isAlive())
                            .stream()
                            .min(Comparator.comparingDouble(e -> knight.distanceToSqr(e)))
                            .orElse(null);
                    knight.forceAttack(nearest);
                }
            }

            // For two knights in FOLLOW and ATTACK this builds "Knights Commands: FOLLOW |
            // ATTACK", in the order the entity query returned them.
            StringBuilder sb = new StringBuilder("Knights Commands: ");
            for (int i = 0; i < knights.size(); i++) {
                sb.append(knights.get(i).getCommand().name());
                if (i < knights.size() - 1) sb.append(" | ");
            }
            player.displayClientMessage(Component.nullToEmpty(sb.toString()), true);
        }

        return InteractionResultHolder.success(stack);
    }

    @Nullable
    private LivingEntity getPointedTarget(Player player) {
        Vec3 eyePos = player.getEyePosition(1.0F);
        Vec3 lookVec = player.getViewVector(1.0F);
        // End point of a 10-block ray from the eyes along the look direction.
        Vec3 reachVec = eyePos.add(lookVec.scale(10.0));
        // Box swept along the look ray and padded by 1, used as a coarse filter before the exact
        // per-entity ray test.
        AABB box = player.getBoundingBox().expandTowards(lookVec.scale(10)).inflate(1);

        // The player's own pets, knights among them, are never a pointed target.
        List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, box,
                e -> e != player && e.isAlive() && !(e instanceof OwnableEntity pet && player.getUUID().equals(pet.getOwnerUUID())));

        LivingEntity closest = null;
        double minDistance = Double.MAX_VALUE;
        for (LivingEntity e : entities) {
            // Padding of 0.3 lets a ray that just grazes a thin entity still count as a hit.
            AABB entityBox = e.getBoundingBox().inflate(0.3);
            if (entityBox.clip(eyePos, reachVec).isPresent()) {
                // Squared eye-to-eye distance is enough for picking the nearest hit, so no square
                // root is taken.
                double dist = eyePos.distanceToSqr(e.getEyePosition(1.0F));
                if (dist < minDistance) {
                    minDistance = dist;
                    closest = e;
                }
            }
        }
        return closest;
    }

    @Nullable
    private CrystalKnightEntity getPointedKnight(Player player, List<CrystalKnightEntity> knights) {
        Vec3 eyePos = player.getEyePosition(1.0F);
        Vec3 lookVec = player.getViewVector(1.0F);
        Vec3 reachVec = eyePos.add(lookVec.scale(10.0));

        CrystalKnightEntity closest = null;
        double minDistance = Double.MAX_VALUE;
        for (CrystalKnightEntity knight : knights) {
            AABB entityBox = knight.getBoundingBox().inflate(0.5);
            if (entityBox.clip(eyePos, reachVec).isPresent()) {
                double dist = eyePos.distanceToSqr(knight.getEyePosition(1.0F));
                if (dist < minDistance) {
                    minDistance = dist;
                    closest = knight;
                }
            }
        }
        return closest;
    }
}

// Stand-in for Minecraft 1.21.1's HurtByTargetGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;

// Targets the mob that last hurt this one (unless its class is in toIgnoreDamage). With
// setAlertOthers, nearby mobs of this mob's class without a target (and with the same owner, for a
// tame animal) get the attacker too, except those whose class is one of the given ones.
public class HurtByTargetGoal extends TargetGoal {
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // Unlike the game, ignores the universalAnger rule, which stops targeting a player
        // attacker.
        if (mob.getLastHurtByMobTimestamp() == timestamp || attacker == null) return false;
        for (Class<?> c : toIgnoreDamage) {
            if (c.isAssignableFrom(attacker.getClass())) return false;
        }
        return canTarget(mob, attacker);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... reinforcementTypes) {
        alertSameType = true;
        toIgnoreAlert = reinforcementTypes;
        return this;
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        targetMob = mob.getTarget();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) alertOthers();
        super.start();
    }

    protected void alertOthers() {
        double range = getFollowDistance();
        LivingEntity attacker = mob.getLastHurtByMob();
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(range, 10.0, range))) {
            // The game also skips mobs allied to the attacker (isAlliedTo).
            if (other == mob || other.getTarget() != null || other == attacker) continue;
            if (mob instanceof TamableAnimal tame && (!(other instanceof TamableAnimal otherTame) || tame.getOwner() != otherTame.getOwner())) continue;
            boolean ignored = false;
            for (Class<?> c : toIgnoreAlert) ignored |= other.getClass() == c;
            if (!ignored) alertOther(other, attacker);
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}

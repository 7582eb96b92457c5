// Stand-in for Minecraft 1.21.1's Attributes: plain, not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = make("armor", 0.0, 0.0, 30.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = make("attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> FLYING_SPEED = make("flying_speed", 0.4, 0.0, 1024.0);
    public static final Holder<Attribute> FOLLOW_RANGE = make("follow_range", 32.0, 0.0, 2048.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = make("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> MAX_HEALTH = make("max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = make("movement_speed", 0.7, 0.0, 1024.0);

    private static Holder<Attribute> make(String name, double defaultValue, double min, double max) {
        // These holders are direct and belong to no registry, unlike Minecraft's attributes, which
        // are registered holders.
        return Holder.direct(new Attribute("attribute.name.generic." + name, defaultValue, min, max));
    }
}

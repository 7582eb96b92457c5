// Stand-in for Minecraft 1.21.1's DamageSource: plain, not the real code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;

    // The real one also keeps the direct entity (the projectile); nothing here asks for it.
    public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    // The entity responsible (a projectile's owner, an attacker).
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.value().msgId() + ")";
    }
}

// Stand-in for Minecraft 1.21.1's AttributeMap: plain, not the real code.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

// An entity's own attribute instances, made from its type's supplier.
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    // Null when the entity's type has no such attribute.
    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        if (!supplier.hasAttribute(attribute)) return null;
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, supplier.getBaseValue(a)));
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return instance.getValue();
    }

    // The base values set so far, keyed by description id.
    public CompoundTag save() {
        // The game saves a list of entries with id, base value and modifiers; here it is one
        // double per description id.
        CompoundTag tag = new CompoundTag();
        instances.forEach((attribute, instance) -> tag.putDouble(attribute.value().getDescriptionId(), instance.getBaseValue()));
        return tag;
    }

    public void load(CompoundTag tag) {
        for (Holder<Attribute> attribute : supplier.baseValues.keySet()) {
            String id = attribute.value().getDescriptionId();
            if (tag.contains(id)) getInstance(attribute).setBaseValue(tag.getDouble(id));
        }
    }
}

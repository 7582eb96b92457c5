// Stand-in for Minecraft 1.21.1's AttributeInstance: plain, not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

// One attribute of one entity: a base value (no modifiers in the stand-in).
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return attribute.value().sanitizeValue(baseValue);
    }
}

// Stand-in for NeoForge 21.1's DeferredSpawnEggItem: plain, not the real code.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

// A spawn egg whose entity type is looked up only when used, after registration.
public class DeferredSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * Unlike NeoForge, this sets up no dispenser behavior or tint.
     */
    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
                                Item.Properties properties) {
        super(null, backgroundColor, highlightColor, properties);
        this.type = type;
    }

    @Override
    protected EntityType<? extends Mob> getDefaultType() {
        return type.get();
    }
}

// Stand-in for NeoForge 21.1's VariantBlockStateBuilder: plain, not the real code.
package net.neoforged.neoforge.client.model.generators;

import java.util.Locale;
import java.util.StringJoiner;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Blockstate variants keyed "prop=value,...", one per state of the block.
public class VariantBlockStateBuilder {
    private final Block block;
    final JsonObject variants = new JsonObject();

    VariantBlockStateBuilder(Block block) {
        this.block = block;
    }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            StringJoiner key = new StringJoiner(",");
            state.getValues().forEach((property, value) ->
                    key.add(property.getName() + "=" + (value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : value.toString())));
            ConfiguredModel[] models = mapper.apply(state);
            JsonArray list = new JsonArray();
            for (ConfiguredModel model : models)
                list.add(model.toJson());
            variants.add(key.toString(), models.length == 1 ? list.get(0) : list);
        }
        return this;
    }
}

// Stand-in for Minecraft 1.21.1's TagsProvider: plain, not the real code.
package net.minecraft.data.tags;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

// Writes data/<ns>/tags/<registry>/<path>.json as {"values": [ids]} for each tag that addTags fills.
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    /**
     * The modId and existingFileHelper are ignored here, unlike NeoForge, which checks referenced
     * tags against the helper.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    protected TagAppender<T> tag(TagKey<T> tag) {
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location());
        return builders.computeIfAbsent(tag.location(), id -> new TagAppender<>(registry));
    }

    // Completes once run has collected the tags.
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            ResourceLocation registry = registryKey.location();
            String folder = registry.getNamespace().equals("minecraft") ? registry.getPath() : registry.getNamespace() + "/" + registry.getPath();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, appender) -> {
                JsonObject json = new JsonObject();
                JsonArray values = new JsonArray();
                appender.ids.forEach(value -> values.add(value.toString()));
                json.add("values", values);
                Path path = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/tags/" + folder + "/" + id.getPath() + ".json");
                writes.add(DataProvider.saveStable(cache, json, path));
            });
            contents.complete(tag -> Optional.ofNullable(builders.get(tag.location())).map(appender -> List.copyOf(appender.ids)));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public static class TagAppender<T> {
        private final Registry<T> registry;
        final List<ResourceLocation> ids = new ArrayList<>();

        TagAppender(Registry<T> registry) {
            this.registry = registry;
        }

        /**
         * Takes values, as the game's intrinsic-holder appender does; the game's plain TagAppender
         * takes ResourceKeys instead.
         */
        @SafeVarargs
        public final TagAppender<T> add(T... values) {
            for (T value : values) {
                ResourceLocation id = registry.getKey(value);
                if (id == null)
                    throw new IllegalStateException("Unregistered tag entry: " + value);
                ids.add(id);
            }
            return this;
        }
    }

    // The ids each tag holds, once run has filled them.
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<ResourceLocation>>> {
    }
}

// Stand-in for NeoForge 21.1's ModLoader: plain, not the real code.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// Loads the one mod on the classpath: Dist.CLIENT is the integrated game (client and server).
public final class ModLoader {
    private static final String MANIFEST = "META-INF/neoforge.mods.toml";
    private static IEventBus modBus;
    private static ModContainer container;
    private static Path root;

    private ModLoader() {
    }

    public static synchronized void load(Dist dist) {
        if (modBus != null)
            return;
        IEventBus gameBus = NeoForge.EVENT_BUS;
        modBus = BusBuilder.builder().build();
        URL manifest = ModLoader.class.getClassLoader().getResource(MANIFEST);
        if (manifest == null)
            throw new IllegalStateException("No " + MANIFEST + " on the classpath");
        String modId = readModId(manifest);
        container = new ModContainer();
        List<Class<?>> classes = scan(manifest);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist))
                construct(c, container, dist);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId) || !List.of(sub.value()).contains(dist))
                continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
        }
        List<Registry<?>> registries = new ArrayList<>();
        for (var key : List.of(Registries.SOUND_EVENT, Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.CREATIVE_MODE_TAB))
            registries.add(BuiltInRegistries.REGISTRY.get(key.location()));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY)
            if (!registries.contains(registry))
                registries.add(registry);
        for (Registry<?> registry : registries)
            modBus.post(new RegisterEvent(registry.key(), registry));
        // Only these few events are posted, each once; NeoForge's loader posts many more, such as
        // EntityRenderersEvent.RegisterRenderers on the client.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        if (dist.isClient()) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new FMLClientSetupEvent());
        }
    }

    // Stand-in only: the loaded mod's container (NeoForge finds it through ModList).
    public static ModContainer container() {
        return container;
    }

    // Stand-in only: the folder of the mod's classes and data (NeoForge reads the data from its jar).
    public static Path root() {
        return root;
    }

    // Loads the mod as a client, then lets it add its data providers and runs them into out.
    public static void runData(Path out) {
        load(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(out);
        HolderLookup.Provider lookup = new HolderLookup.Provider() {
        };
        // Data providers get an empty anonymous lookup provider here, whereas NeoForge passes one
        // that holds the game's registries.
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(lookup), true, true));
        generator.run();
    }

    private static String readModId(URL manifest) {
        try (InputStream in = manifest.openStream()) {
            // Only the first modId line this pattern finds counts, and the TOML is not parsed;
            // NeoForge reads the file as TOML and can load every mod it lists.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find())
                throw new IllegalStateException("No modId in " + MANIFEST);
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Every class in the classes folder that holds the manifest (NeoForge scans the mod's jar), sorted by name; none is initialised.
    private static List<Class<?>> scan(URL manifest) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            root = Path.of(manifest.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    // The constructor's arguments are taken from (mod bus, container, dist) by type.
    private static void construct(Class<?> modClass, ModContainer container, Dist dist) {
        // The first declared constructor is used even when it is private or one of several;
        // NeoForge requires exactly one public constructor.
        Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class)
                args[i] = modBus;
            else if (types[i] == ModContainer.class)
                args[i] = container;
            else if (types[i] == Dist.class)
                args[i] = dist;
            else
                throw new IllegalStateException(modClass.getName() + " wants an unknown constructor argument " + types[i].getName());
        }
        try {
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r)
                throw r;
            if (e.getCause() instanceof Error err)
                throw err;
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }
}

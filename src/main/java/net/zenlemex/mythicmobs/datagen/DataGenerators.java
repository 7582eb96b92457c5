package net.zenlemex.mythicmobs.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Hands the mod's data providers to the data run: block states and models are client data, tags
 * are server data.
 */
@EventBusSubscriber( modid = "mythicmobs", bus = EventBusSubscriber.Bus.MOD )
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData( GatherDataEvent event ) {
        DataGenerator generator = event.getGenerator( );
        PackOutput packOutput = generator.getPackOutput( );
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper( );
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider( );

        // includeClient gates the client providers, so a run that only asks for server data skips
        // block states and models.
        generator.addProvider( event.includeClient( ), new ModBlockStateProvider( packOutput, existingFileHelper ) );

        // The item tags take the block tags' lookup, so the block provider is kept in a variable.
        ModBlockTagProvider blockTagProvider = new ModBlockTagProvider( packOutput, lookupProvider, existingFileHelper );
        // The block tags need the registry lookup, which arrives as a future and is filled in
        // later in the run.
        generator.addProvider( event.includeServer( ), blockTagProvider );
        // The item tag provider reads the block tags through contentsGetter, so both providers are
        // added under the same includeServer flag.
        generator.addProvider( event.includeServer( ), new ModItemTagProvider( packOutput, lookupProvider,
                blockTagProvider.contentsGetter( ), existingFileHelper ) );
    }
}

// Stand-in for Minecraft 1.21.1's DataGenerator: plain, not the real code.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run)
            providers.add(provider);
        return provider;
    }

    // Stand-in: runs each added provider in order, waiting for each one.
    public void run() {
        for (DataProvider provider : providers)
            provider.run(CachedOutput.NO_CACHE).join();
    }
}

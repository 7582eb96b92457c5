// Stand-in for Minecraft 1.21.1's PackOutput: plain, not the real code.
package net.minecraft.data;

import java.nio.file.Path;

// The root folder a data run writes into (assets/... and data/... below it).
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }
}

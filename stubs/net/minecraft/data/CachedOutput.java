// Stand-in for Minecraft 1.21.1's CachedOutput: plain, not the real code.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    // Writes every file (the real one skips files whose hash is unchanged).
    CachedOutput NO_CACHE = (path, bytes) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, bytes);
    };

    void writeIfNeeded(Path path, byte[] bytes) throws IOException;
}

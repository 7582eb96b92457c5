// Stand-in for NeoForge 21.1's ExistingFileHelper: plain, not the real code.
package net.neoforged.neoforge.common.data;

// The real one checks that referenced models and textures exist; the stand-in checks nothing.
public class ExistingFileHelper {
}

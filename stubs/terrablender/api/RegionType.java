// Stand-in for TerraBlender's RegionType: plain, not the real code.
package terrablender.api;

/**
 * No NETHER here, unlike TerraBlender.
 */
public enum RegionType {
    OVERWORLD
}

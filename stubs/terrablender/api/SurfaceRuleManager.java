// Stand-in for TerraBlender's SurfaceRuleManager: plain, not the real code.
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.levelgen.SurfaceRules;

public class SurfaceRuleManager {
    private static final Map<RuleCategory, Map<String, SurfaceRules.RuleSource>> RULES = new EnumMap<>(RuleCategory.class);

    public static void addSurfaceRules(RuleCategory category, String modId, SurfaceRules.RuleSource rules) {
        RULES.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(modId, rules);
    }

    // Stand-in: the rules a mod added for a category, or null.
    @Nullable
    public static SurfaceRules.RuleSource getSurfaceRules(RuleCategory category, String modId) {
        return RULES.getOrDefault(category, Map.of()).get(modId);
    }

    /**
     * No NETHER category, unlike TerraBlender.
     */
    public enum RuleCategory {
        OVERWORLD
    }
}

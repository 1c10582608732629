// Stand-in for terrablender.api.SurfaceRuleManager (host API, not the real code).
package terrablender.api;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class SurfaceRuleManager {
    public enum RuleCategory { OVERWORLD }

    private static final Map<RuleCategory, Map<String, SurfaceRules.RuleSource>> RULES = new EnumMap<>(RuleCategory.class);

    public static void addSurfaceRules(RuleCategory category, String namespace, SurfaceRules.RuleSource rules) {
        Map<String, SurfaceRules.RuleSource> byNamespace = RULES.computeIfAbsent(category, c -> new LinkedHashMap<>());
        if (byNamespace.containsKey(namespace))
            throw new IllegalStateException("Surface rules for " + namespace + " already added to " + category);
        byNamespace.put(namespace, rules);
    }

    /** Stand-in only: the rules added for a category, by namespace. */
    public static Map<String, SurfaceRules.RuleSource> getRules(RuleCategory category) {
        return RULES.getOrDefault(category, Map.of());
    }
}

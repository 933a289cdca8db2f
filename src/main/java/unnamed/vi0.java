/*
 * An abstract holder of the enabled features, kept as an EnumSet.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * A configuration: the xi0 features that are on.
 */
public abstract class vi0 {
    public final EnumSet<xi0> features = EnumSet.noneOf(xi0.class);

    public vi0(Set<xi0> enabled) {
        // The features are copied, so later changes to the passed set do not affect this
        // configuration; a null set throws.
        features.addAll(enabled);
    }

    /** Whether the feature is on. */
    public final boolean i(xi0 feature) {
        return features.contains(feature);
    }
}

/*
 * A concrete vi0 that adds nothing; its features are the set passed in.
 */
package unnamed;

import java.util.Set;

/**
 * The serialization configuration the serializer builder reads its access features from.
 */
public final class rL0 extends vi0 {
    public rL0(Set<xi0> enabled) {
        super(enabled);
    }
}

/*
 * A value key made of a scope, a type and a tag, compared field by field with null-tolerant
 * equality.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeKey {

    public final ActionModeCallback2 scope;

    public final KeyOptions type;

    public final String tag;
    public final int hash;

    public CompositeKey(ActionModeCallback2 scope, KeyOptions type, String tag) {
        this.scope = scope;
        this.type = type;
        this.tag = tag;
        // The hash is computed once here and cached. It stays correct only while the three
        // referenced objects keep their own hash codes unchanged.
        this.hash = Arrays.hashCode(new Object[]{this.scope, this.type, this.tag});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;

        // An instance of another class is never equal, even if it holds the same three values.
        if (!(other instanceof CompositeKey)) return false;

        return Intrinsics.areEqual(this.scope, ((CompositeKey) other).scope)
                && Intrinsics.areEqual(this.type, ((CompositeKey) other).type)
                && Intrinsics.areEqual(this.tag, ((CompositeKey) other).tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}

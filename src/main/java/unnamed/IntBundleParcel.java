/*
 * Immutable holder of a nullable Integer and a Bundle, both fixed at construction.
 */
package unnamed;

import android.os.Bundle;

/**
 * An optional int and a bundle read from one parcel.
 */
public final class IntBundleParcel {
    public final Integer value;
    public final Bundle bundle;

    public IntBundleParcel(Integer value, Bundle bundle) {
        this.value = value;
        this.bundle = bundle;
    }
}

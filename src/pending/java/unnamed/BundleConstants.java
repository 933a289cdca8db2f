/*
 * Holds a one-element array of Bundle's class and a shared Lock, both made at class load.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleConstants {
    public static final Class[] BUNDLE_CLASSES;
    public static final Lock LOCK;

    static {
        BUNDLE_CLASSES = new Class[]{Bundle.class};
        LOCK = new Lock();
    }
}

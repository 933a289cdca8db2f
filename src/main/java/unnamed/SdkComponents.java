/*
 * Holds one shared Details instance made at class load, and a guard that throws when called off
 * the main thread.
 */
package unnamed;

import android.os.Looper;

/**
 * Process-wide entry to the pen SDK's parts, and its main-thread check.
 */
public final class SdkComponents {
    public static final Details details = new Details();

    public static void verifyMainLooper() {
        // A thread without a looper also fails, since myLooper is null there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The pen SDK must be called on the main thread");
        }
    }

    public static final class Details {
        public final Object sdkHolder = new DefaultSdkHolder();
    }
}

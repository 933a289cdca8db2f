/*
 * Thin static wrappers that forward permission checks and permission requests to the given
 * activity, and signal a listener handed in as a plain object.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class ActivityPermissionHelper
{
    public static boolean shouldShowRequestPermissionRationale( Activity activity, String permission )
    {
        return activity.shouldShowRequestPermissionRationale( permission );
    }

    /**
     * The argument must be a shared-elements-ready listener, or the cast throws
     * ClassCastException.
     */
    public static void notifySharedElementsReady( Object listener )
    {
        ( ( SharedElementCallback.OnSharedElementsReadyListener ) listener ).onSharedElementsReady();
    }

    public static void requestPermissions( Activity activity, String[] permissions, int requestCode )
    {
        activity.requestPermissions( permissions, requestCode );
    }
}

/*
 * Static helpers for the window sidecar library: reading its API version, getting its
 * implementation for the application context, and finding an activity's window token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

public abstract class WindowSidecarUtils {

    public static ApiVersion getSidecarVersion() {
        String apiVersionString;
        ApiVersion sidecarVersion = null;

        // Returns null when the version string is empty or when the sidecar classes are missing or
        // unsupported, so callers must handle null.
        try {
            apiVersionString = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersionString)) {
                ApiVersion defaultVersion = ApiVersion.DEFAULT;
                sidecarVersion = NotificationUtils2.parseVersion(apiVersionString);
            }
        } catch (NoClassDefFoundError | UnsupportedOperationException e) {
            // sidecar library is not available on this device
        }
        return sidecarVersion;
    }

    public static SidecarInterface getSidecar(Context context) {
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    public static IBinder getWindowToken(Activity activity) {
        // A null activity, window or layout attributes object yields a null token instead of
        // throwing.
        IBinder iBinder = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    iBinder = attributes.token;
                }
            }
        }
        return iBinder;
    }
}

/*
 * Gathers static one-line wrappers around platform and AndroidX calls. Each one forwards its
 * arguments and adds fixed constants, and none keeps state, so they can be called in any order.
 * Several reach APIs added in Android 10, such as blend-mode filters, SSLSockets, executor-based
 * binding and typed foreground start, so callers must check the SDK level first.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.jaldalin.app.cn.R;
import com.torvodor.app.services.AlarmBLEService;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils
{

    public static int getRecommendedTimeoutMillis(AccessibilityManager accessibilityManager, int original)
    {
        // Returns the platform's recommended timeout for the given content flags, which can be
        // longer than original when the user has asked for more time.
        return accessibilityManager.getRecommendedTimeoutMillis(original, 3);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode)
    {
        return new BlendModeColorFilter(color, mode);
    }

    public static boolean hasText(CharSequence text) {
        // Null and empty both count as no text.
        return text != null && text.length() > 0;
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void noOp(){}

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleableRes, AttributeSet attrs, TypedArray typedArray)
    {
        // Uses the CoordinatorLayout widget style as the default style resource, with no default
        // style attribute.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleableRes, attrs, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveStyleableAttributesWithDefault(CoordinatorLayout coordinatorLayout, Context context, int[] styleableRes, AttributeSet attrs, TypedArray typedArray, int defStyleAttr)
    {
        // Takes the default style from the given attribute instead, with no fallback style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleableRes, attrs, typedArray, defStyleAttr, 0);
    }

    public static void startForegroundCompat(AlarmBLEService service, Notification notification)
    {
        // Notification id 1 is fixed, so a repeated call updates the same foreground notification.
        service.startForeground(1, notification, 0x10);
    }

    public static void enableSessionTickets(SSLSocket socket)
    {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceCompat(Context context, Intent service, Executor executor, ServiceConnection conn)
    {
        // Returns whether binding began; the connection callbacks run on the given executor rather
        // than on the main thread.
        return context.bindService(
                service,
                4225,
                executor,
                conn
        );
    }
}

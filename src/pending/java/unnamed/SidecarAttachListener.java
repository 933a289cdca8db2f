/*
 * Waits for a view to be attached to a window, then looks up the window token of the activity
 * given at construction and passes the token and activity to sidecarCompat.g. The listener removes
 * itself on the first attach, so each registration acts at most once. It holds the activity only
 * through a weak reference.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class SidecarAttachListener implements View.OnAttachStateChangeListener {

    public final WeakReference activityRef;

    public final androidx.window.layout.a sidecarCompat;

    public SidecarAttachListener(androidx.window.layout.a sidecarCompat, Activity activity) {
        Intrinsics.checkNotNullParameter(sidecarCompat, "sidecarCompat");

        this.sidecarCompat = sidecarCompat;

        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Removed before any early return, so a missing activity or token still ends the
        // listening.
        view.removeOnAttachStateChangeListener(this);

        Activity context = (Activity) this.activityRef.get();
        Window window;
        WindowManager.LayoutParams attributes;

        // Null when the activity has been collected or its window, attributes or token is missing,
        // and then nothing is passed on.
        IBinder windowToken = (context == null || (window = context.getWindow()) == null || (attributes = window.getAttributes()) == null) ? null : attributes.token;
        if ((context == null) || windowToken == null) {
            return;
        }

        this.sidecarCompat.g(windowToken, context);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detaching needs no work beyond checking the argument.
        Intrinsics.checkNotNullParameter(view, "view");
    }
}

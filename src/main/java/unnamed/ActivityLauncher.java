/*
 * Starts activities for a caller Activity, and logs each launch through logIntent before it
 * starts. The log carries the caller's local class name, a one-based direction code and a request
 * code. A null intent or a null activity starts nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.util.extensions.Direction;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityLauncher {
    public static final void logIntent(Intent intent, int i, String str, int i2) {
        EnumSetKt.checkNotNullEnum(i, "direction");
        Intrinsics.checkNotNullParameter(str, "activitySourceName");
        // The direction code is one-based: 1 gives the tag LOG_INTENT_ plus the name of the first
        // Direction constant, and 2 the second. A value below 1 or past the last constant makes
        // this array index throw.
        String tag = "LOG_INTENT_".concat(Direction.values()[i - 1].name());
        String extras = "[" + String.valueOf(intent != null ? intent.getExtras() : null) + "]";
        PassingObjects.ActivitySource companion = intent != null ? PassingObjects.ActivitySource.Companion.fromIntent(intent) : null;
        // A null intent logs only a warning under the direction tag and returns before the info
        // line.
        if (intent == null) {
            Logger2.tag(tag).warn("Intent is null.");
            return;
        }
        // An empty caller name is logged as "none given" and a missing source as null. The request
        // code is logged as given, so -1 marks a plain start.
        Logger2.tag(tag).info(String.valueOf(ViewVisibilityUtils.startBuilderWithFive("Caller Activity: ", str.length() > 0 ? str : "none given", "\nActivity Source: ", companion == null ? null : companion.name(), "\nIntent: ").append(intent).append("\nExtras: ").append(extras).append("\nRequest Code: ").append(i2).toString()));
    }

    public static final void startLoggedActivity(Intent intent, Activity activity, int i) {
        EnumSetKt.checkNotNullEnum(i, "direction");
        if (intent != null) {
            // A null activity returns without logging or starting anything.
            if (activity != null) {
                String localClassName = activity.getLocalClassName();
                Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                // Logs with request code -1 before startActivity, so the log line comes before the
                // launch.
                logIntent(intent, i, localClassName, -1);
                activity.startActivity(intent);
                return;
            }
            return;
        }
        Logger2.warn("intent is null - not starting");
    }

    /** The same start with the transition given as a Direction (FORWARD is 1, BACKWARD 2). */
    public static final void startLoggedActivity(Intent intent, Activity activity, Direction direction) {
        startLoggedActivity(intent, activity, direction.ordinal() + 1);
    }

    /** Starts the activity for a result under the request code; a null intent or activity starts nothing. */
    public static final void startForResult(Intent intent, Activity activity, int requestCode) {
        if (intent != null && activity != null) {
            // Every result start is logged with direction code 1.
            logIntent(intent, 1, activity.getLocalClassName(), requestCode);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

/*
 * Static helpers around Notification.BigTextStyle: one creates a style bound to a notification
 * builder, and the others set the expanded text, the expanded title and the summary line. Each
 * setter returns the style it was given, so the calls can be chained on one instance.
 */
package unnamed;

import android.app.Notification;

public abstract class BigTextStyles {

    public static Notification.BigTextStyle setBigText(Notification.BigTextStyle manager, CharSequence text) {
        return manager.bigText(text);
    }

    public static Notification.BigTextStyle createBigTextStyle(Notification.Builder builder) {
        return new Notification.BigTextStyle(builder);
    }

    public static Notification.BigTextStyle setBigContentTitle(Notification.BigTextStyle manager, CharSequence title) {
        return manager.setBigContentTitle(title);
    }

    public static Notification.BigTextStyle setSummaryText(Notification.BigTextStyle manager, CharSequence summary) {
        return manager.setSummaryText(summary);
    }
}

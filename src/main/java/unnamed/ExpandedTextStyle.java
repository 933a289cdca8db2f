/*
 * A notification style that expands to show its full text.
 */
package unnamed;

import android.app.Notification;

/**
 * The style for a notification whose expanded form shows the whole text.
 */
public final class ExpandedTextStyle extends NotificationStyle {
    public CharSequence text;

    @Override
    public final String getClassName() {
        // Reports the compat library's class name for this style rather than its own name.
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    @Override
    public final void apply(BuilderAccessor builderAccessor) {
        // Building the platform BigTextStyle with the builder attaches it to that builder, so only
        // bigText needs setting; text is read when apply runs.
        new Notification.BigTextStyle(builderAccessor.getBuilder()).bigText(this.text);
    }
}

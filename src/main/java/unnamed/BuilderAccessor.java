/*
 * Gives a notification style the platform Notification.Builder while the notification is being
 * built.
 */
package unnamed;

import android.app.Notification;

/**
 * What a NotificationStyle sees of the builder at build time: the platform builder.
 */
public interface BuilderAccessor {
    Notification.Builder getBuilder();
}

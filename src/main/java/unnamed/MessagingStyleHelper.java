/*
 * Static wrappers around the platform Notification.MessagingStyle builder, for creating a style,
 * adding messages and setting a conversation title.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleHelper {
    public static Notification.MessagingStyle createMessagingStyle(CharSequence userDisplayName) {
        return new Notification.MessagingStyle(userDisplayName);
    }

    /**
     * Returns the same style the platform call returns, so calls can be chained.
     */
    public static Notification.MessagingStyle addMessage(Notification.MessagingStyle style, Notification.MessagingStyle.Message notificationMessage) {
        return style.addMessage(notificationMessage);
    }

    public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle style, CharSequence conversationTitle) {
        return style.setConversationTitle(conversationTitle);
    }
}

/*
 * Static helpers that build Android MessagingStyle messages: one from text, timestamp and sender,
 * and one that attaches a MIME type and data URI to an existing message.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class MessageFactory {

    public static Notification.MessagingStyle.Message createMessage(
            CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle.Message withData(
            Notification.MessagingStyle.Message message, String dataMimeType, Uri dataUri) {
        return message.setData(dataMimeType, dataUri);
    }
}

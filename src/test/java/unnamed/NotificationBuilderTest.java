/*
 * Builds one alarm notification through TextEditor on the "alarms" channel and checks the built
 * Notification: its channel, its title, its expanded text and the compat big-text template
 * recorded in its extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationBuilderTest {

    @Test
    public void alarmTextBuildsExpandedNotificationOnItsChannel() {
        TextEditor builder = new TextEditor(RuntimeEnvironment.getApplication(), "alarms");
        builder.notification.icon = android.R.drawable.ic_dialog_alert;
        // limitCharSequence hands a short title back unchanged, as the title check shows.
        builder.contentTitle = NotificationBuilder.limitCharSequence("Low glucose");
        builder.setContentText("Check your glucose now");

        Notification n = builder.build();

        assertEquals("alarms", n.getChannelId());
        assertEquals("Low glucose", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text given to setContentText comes back as the big-text extra, so the full body
        // shows when the notification is expanded.
        assertEquals("Check your glucose now", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("androidx.core.app.NotificationCompat$BigTextStyle",
                n.extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
    }
}

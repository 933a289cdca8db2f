/*
 * Kotlin function object for row clicks in the alarm list. It opens the settings screen that
 * matches the clicked AlarmMenuItem and passes the item along.
 */
package unnamed;

import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmSignalLossSettingsActivity;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Row click of the alarm settings list: opens the low/high or the signal-loss alarm's screen. */
public final class AlarmMenuListener implements Function1 {
    public final AlarmsSettingsActivity activity;

    public AlarmMenuListener(AlarmsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // An argument of any other type fails with ClassCastException.
        AlarmMenuItem item = (AlarmMenuItem) arg;
        // Only the signal-loss title id picks the signal-loss screen. Every other title, low and
        // high alike, opens the glucose screen.
        Class<?> screen = item.title == R.string.alarm_signal_loss ? AlarmSignalLossSettingsActivity.class : AlarmGlucoseSettingsActivity.class;
        activity.startActivity(new Intent(activity, screen).putExtra("MenuItem", item));
        // Function1 must return a value to Kotlin, so the listener returns Unit.
        return Unit.INSTANCE;
    }
}

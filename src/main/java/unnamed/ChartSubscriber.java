/*
 * An Rx consumer whose behaviour depends on kind; owner, first and second are cast differently for
 * each kind. Kind 1 checks a scan before the chain goes on, and throws a ScanException to end it.
 * Kind 0 builds the calendar picker from the list of days it receives and shows it.
 */
package unnamed;

import android.os.Bundle;

import com.torvodor.app.core.AppError;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 0: opens the daily graph's date picker on its 90-day window, on the shown day, with the
 * given days highlighted; the picked day comes back to the fragment as a date change. Kind 1:
 * stops a background scan from starting a new sensor.
 */
public final class ChartSubscriber implements Consumer {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ChartSubscriber(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (this.kind == 1) {
            // Kind 1 (ScanSensorFragment's scan chain): a tag handed over from the background may
            // be read, but a new sensor is started only from a scan with the app open.
            SensorState state = ((SAS) first).getCurrentSensorState();
            // Throws only when all three hold: the tag did not come from a foreground dispatch, no
            // sensor switch is under way, and there is no sensor or the current one has ended.
            if (!((Bundle) second).getBoolean("IsForegroundDispatch") && !((ScanSensorFragment) owner).sensorSwitchState.switchingSensors
                    && (state == SensorState.NONE || state == SensorState.ENDED)) {
                throw new ScanException(AppError.Reason.ACTIVATE_SENSOR_IN_BACKGROUND);
            }
            return;
        }
        if (this.kind != 0) {
            throw new IllegalArgumentException("No consumer of kind " + this.kind);
        }
        DailySummaryFragment fragment = (DailySummaryFragment) owner;
        CalendarPickerDialogFragment picker = new CalendarPickerDialogFragment();
        picker.minDate = (LocalDate) first;
        picker.maxDate = (LocalDate) second;
        DateTime shown = (DateTime) fragment.dateSubject.getValue();
        if (shown != null) {
            picker.selectedDate = shown.toLocalDate();
        }
        List days = (List) obj;
        // An empty list leaves the picker's highlights as they were and skips configureCalendar.
        if (!days.isEmpty()) {
            picker.highlightedDates.clear();
            picker.highlightedDates.addAll(days);
            picker.configureCalendar();
        }
        // The target fragment is how the picked day gets back to the daily graph.
        picker.setTargetFragment(fragment, 0);
        // getParentFragmentManager throws IllegalStateException on a fragment that is not
        // attached, so the picker is shown only while the fragment is added.
        if (fragment.isAdded()) {
            picker.show(fragment.getParentFragmentManager(), "calendar_picker");
        }
    }
}

/*
 * Handles both buttons of the alarm-threshold screen, chosen by action. Each click logs an
 * analytics event for the low or the high alarm and then finishes the activity. Saving also reads
 * the picker position, maps it to a value in the unit currently shown, converts that value to
 * mg/dL, stores it and returns RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.alarm.activity.SetGlucoseAlarmValueActivity;

/**
 * The threshold screen's buttons, chosen by action: 0 cancels, 1 saves the picked threshold (in
 * mg/dL) for the low (type 3) or high (type 2) alarm.
 */
public final class ValueButtonListener implements View.OnClickListener {
    public final SetGlucoseAlarmValueActivity activity;
    public final int action;

    public ValueButtonListener(SetGlucoseAlarmValueActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SetGlucoseAlarmValueActivity activity = this.activity;
        // Any action other than 0 saves, not only action 1.
        if (this.action == 0) {
            activity.analytics.createEvent(activity.isLowAlarm ? Analytics.CANCEL_LOW_ALARM_THRESHOLD : Analytics.CANCEL_HIGH_ALARM_THRESHOLD).log();
            activity.finish();
            return;
        }
        activity.analytics.createEvent(activity.isLowAlarm ? Analytics.SAVE_LOW_ALARM_THRESHOLD : Analytics.SAVE_HIGH_ALARM_THRESHOLD).log();
        // The picker shows the lists in ascending order, so position p is list index size - 1 - p.
        int position = activity.valuePicker.getValue();
        float threshold;
        if (activity.glucoseUnitSupplier.get() == GlucoseUnit.MG_PER_DECILITER) {
            // For example, with five mg/dL values and the picker at 0, index 4 is read, which is
            // the list's last entry.
            threshold = activity.mgDlValues.get(activity.mgDlValues.size() - 1 - position);
        } else {
            Double mmol = activity.mmolValues.get(activity.mmolValues.size() - 1 - position);
            // The (int) cast drops the fraction before the value widens to float, so an mmol/L
            // pick is stored as whole mg/dL.
            threshold = (int) GlucoseUnit.MG_PER_DECILITER.convert(mmol, GlucoseUnit.MMOL_PER_LITER_APPROXIMATE);
        }
        // Low maps to type 3 and high to type 2.
        activity.alarmSettings.setAlarmThreshold(activity.isLowAlarm ? 3 : 2, threshold);
        // Only saving sets RESULT_OK; cancelling finishes with no result set.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

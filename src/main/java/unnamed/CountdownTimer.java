/*
 * The platform calls onTick about once a minute and onFinish at the end. Each kind treats its
 * target as the one screen type it expects, so a wrong target fails with ClassCastException. Kinds
 * other than 1, 2 and 4 do nothing, and kind 4 acts only at the finish.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

import com.jaldalin.app.cn.R;

/**
 * Counts down to a moment a screen waits for. Kind 1: the sensor's end on Home, whose state is
 * refreshed each minute and at the end; kind 2: the end of the warm-up, whose remaining minutes
 * are shown; kind 4: the end of the scan result's window, which closes the screen.
 */
public final class CountdownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    public CountdownTimer(int kind, long millisInFuture, Object target) {
        super(millisInFuture, 60000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (kind == 1) {
            ((HomeSensorFragment) target).refreshSensorState();
        } else if (kind == 2) {
            showWarmupMinutes(millisUntilFinished);
        }
    }

    @Override
    public final void onFinish() {
        if (kind == 1) {
            ((HomeSensorFragment) target).refreshSensorState();
        } else if (kind == 2) {
            showWarmupMinutes(0L);
        } else if (kind == 4) {
            ((Activity) target).finish();
        }
    }

    private void showWarmupMinutes(long millisUntilFinished) {
        WarmupFragment fragment = (WarmupFragment) target;
        // Rounded up, so the last partial minute still reads as one minute.
        int minutes = (int) ((millisUntilFinished + 59999L) / 60000L);
        // Skips the update when the view is gone or the fragment has lost its context, because the
        // text comes from its resources.
        if (fragment.timeRemainingView != null && fragment.getContext() != null) {
            fragment.timeRemainingView.setText(fragment.getResources()
                    .getQuantityString(R.plurals.sensorReadyInMins, minutes, minutes));
        }
    }
}

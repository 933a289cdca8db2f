/*
 * Runnable that performs one of several deferred actions on a target object: kind picks the action
 * and value parameterises it. Kind 0 waits out a guard delay, then plays or abandons a queued NFC
 * sound. Kind 1 passes value and the target to a static adapter method. Kind 2 scrolls a date
 * picker, restores accessibility focus to the selected day and notifies the page listener. Every
 * other kind sends value to the target.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;
import com.wdullaer.materialdatetimepicker.date.MonthView;

public final class ScheduledTask implements Runnable {

    // Selects which action run() performs
    public final int kind;
    public final Object target;
    /**
     * The SoundPool priority in kind 0. In kind 2 it is both the scroll position and the page
     * reported to the listener.
     */
    public final int value;
    /** The queue this task runs in, when it runs in a TaskQueue (DispatchTask kind 19). */
    public TaskRecord record;

    /**
     * The argument order differs from the field order: the first int becomes value and the second
     * becomes kind.
     */
    public ScheduledTask(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                int i = this.value;
                Object[] objArr = new Object[1];
                SoundEffectPlayer nfcSoundPlayer = (SoundEffectPlayer) target;
                nfcSoundPlayer.getClass();
                try {
                    // Blocks the running thread for the guard delay. pendingSoundId is read only
                    // after the sleep, so a sound queued meanwhile is still picked up.
                    Thread.sleep(nfcSoundPlayer.guardDelayMs);
                    objArr[0] = Integer.valueOf(nfcSoundPlayer.pendingSoundId);
                    Logger2.log("[NFC][Sound] we are going to play the queued sound %d", objArr);
                    int i2 = nfcSoundPlayer.pendingSoundId;
                    // Zero means nothing is queued. After playing, the id is reset to 0 so this
                    // path cannot play the same sound twice.
                    if (i2 != 0) {
                        // Plays once (loop 0) at normal rate and 0.1 volume on both channels, with
                        // value as the priority.
                        nfcSoundPlayer.soundPool.play(i2, 0.1f, 0.1f, i, 0, 1.0f);
                        nfcSoundPlayer.pendingSoundId = 0;
                        return;
                    }
                    Logger2.log("[NFC][Sound] guard sleep expired without end sound requested");
                    nfcSoundPlayer.guardExpired = true;
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ContentCardAdapter.f(value, (ContentCardAdapter) target);
                return;
            case 2:
                // The cast assumes the picker uses a LinearLayoutManager. Offset 0 puts the month
                // at index value at the top edge.
                DayPickerView dayPickerView = (DayPickerView) target;
                ((LinearLayoutManager) dayPickerView.getLayoutManager()).scrollToPositionWithOffset(value, 0);
                // The picker's own focus restore is private: each month view on screen gets the
                // selected day until one takes the accessibility focus.
                MonthAdapter.CalendarDay selectedDay = ((MonthAdapter) dayPickerView.getAdapter()).getSelectedDay();
                // Stops at the first month view that accepts focus. The loop is skipped entirely
                // when no day is selected.
                for (int c = 0; selectedDay != null && c < dayPickerView.getChildCount(); c++) {
                    View child = dayPickerView.getChildAt(c);
                    if (child instanceof MonthView && ((MonthView) child).restoreAccessibilityFocus(selectedDay)) {
                        break;
                    }
                }
                DayPickerView.OnPageListener onPageListener = dayPickerView.getOnPageListener();
                // The page listener is optional; without one, the scroll and focus restore still
                // happen.
                if (onPageListener != null) {
                    onPageListener.onPageChanged(value);
                    return;
                }
                return;
            default:
                ((D30) target).m0(value);
                return;
        }
    }
}

/*
 * Shows one moment either as a clock time in the device's time format or as a span back from now,
 * rounded to minutes. Both setters store their value and redraw, so they work in any order. Until
 * a nonzero time is set, nothing is written and the view keeps its earlier text. The relative text
 * is built only when a setter runs, so it does not advance on its own as time passes.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text view of the scan result's time (scanResultTime); the fragment holds it under this type. */
public class RelativeTimeTextView extends AppCompatTextView {
    private boolean showRelativeTime;
    private long timeMillis;

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Relative text ("5 minutes ago") instead of the clock time. */
    public void setShowRelativeTime(boolean showRelativeTime) {
        this.showRelativeTime = showRelativeTime;
        showTime();
    }

    /** The moment shown, in milliseconds since the epoch. */
    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
        showTime();
    }

    private void showTime() {
        // 0 stands for "no time yet", so the text is left as it was.
        if (timeMillis == 0L) {
            return;
        }
        // The relative form measures against the current clock: a time 300000 ms in the past reads
        // as "5 minutes ago". The other form uses the locale's 12- or 24-hour clock.
        setText(showRelativeTime
                ? DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : DateFormat.getTimeFormat(getContext()).format(timeMillis));
    }
}

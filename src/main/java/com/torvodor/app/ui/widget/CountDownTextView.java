/*
 * Text view that shows a countdown to an absolute end time, built from a formatter's output with
 * an optional prefix and suffix, or a finish text when zero is reached. A timer object is created
 * when the view is attached or becomes visible, and is cancelled and dropped when the view is
 * detached or hidden. The end time is stored in the saved instance state, so remaining time is
 * worked out again from the clock after a restore. Prefix, suffix and finish text come from styled
 * attributes or from the setters.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

import unnamed.CountDownFormatter;
import unnamed.CountDownTextTimer;
import unnamed.ElapsedTimeFormatter;
import unnamed.OnFinishListener;
import unnamed.TimedParcel;

public class CountDownTextView
        extends TextView
{
    /**
     * Absolute wall-clock end time in milliseconds; -1 means no end time is set, and startTimer
     * then does nothing.
     */
    public long endTimeMillis = -1L;
    /**
     * Non-null while a countdown runs; set back to null when stopped so the next startTimer can
     * create a new one.
     */
    public CountDownTextTimer timer;
    public CountDownFormatter formatter = new ElapsedTimeFormatter();
    public String finishedText;
    public String prefix;
    public String suffix;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Reads styleable indexes 2, 3 and 1 into prefix, suffix and finish text. In the layout
        // editor these are skipped and stay null.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownTextView, 0, 0);
        if (!isInEditMode()) {
            prefix = a.getString(2);
            suffix = a.getString(3);
            finishedText = a.getString(1);
        }
        a.recycle();
    }

    public final void startTimer() {
        // Attach and visibility changes can both call this, so the null check stops a second timer
        // from starting while one is running.
        if (endTimeMillis != -1L && timer == null) {
            // Remaining time is measured from now: with the end 90000 ms after the current time,
            // the timer gets 90000. An end time already in the past gives a negative value.
            long timeRemaining = endTimeMillis - System.currentTimeMillis();
            timer = new CountDownTextTimer(this, timeRemaining);
            timer.start();
        }
    }

    public final void updateText(long millisRemaining) {
        // Finish text is used only at exactly 0 and only when it is non-empty; otherwise zero is
        // formatted like any other value.
        if (millisRemaining == 0 && !TextUtils.isEmpty(finishedText)) {
            setText(finishedText);
        } else {
            String formatted = formatter.format(millisRemaining);
            StringBuilder sb = new StringBuilder(formatted);
            // If the formatter returns "4:59" with prefix "in " and suffix " min", the text
            // becomes "in 4:59 min".
            if (!TextUtils.isEmpty(prefix)) sb.insert(0, prefix);
            if (!TextUtils.isEmpty(suffix)) sb.append(suffix);
            setText(sb);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field lets the countdown restart if the view is attached again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override // android.view.View
    public final void onRestoreInstanceState(Parcelable state) {
        // Only a TimedParcel carries the end time; other states go straight to the superclass.
        // Restoring does not start the timer by itself.
        if (!(state instanceof TimedParcel)) {
            super.onRestoreInstanceState(state);
        } else {
            TimedParcel savedState = (TimedParcel) state;
            endTimeMillis = savedState.timestamp;
            super.onRestoreInstanceState(savedState.getSuperState());
        }
    }

    @Override // android.view.View
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TimedParcel savedState = new TimedParcel(superState);
        // Saves the absolute end time, not the time remaining, so time spent away from the screen
        // is still counted.
        savedState.timestamp = endTimeMillis;
        return savedState;
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        // Hiding stops the countdown; any other visibility restarts it through startTimer, which
        // ignores the call if a timer already exists.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            startTimer();
        }
    }

    public void setFormatter(CountDownFormatter formatter) {
        this.formatter = formatter;
    }

    public void setOnFinishListener(OnFinishListener listener) {
    }

    public void setTextFinished(String text) {
        finishedText = text;
    }

    public void setTextPrefix(String text) {
        prefix = text;
    }

    public void setTextSuffix(String text) {
        suffix = text;
    }
}

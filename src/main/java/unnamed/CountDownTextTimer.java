/*
 * The platform timer calls onTick about once a second with the time left, which goes straight to
 * the view. onFinish writes 0, so the display ends on zero rather than on the last tick's value.
 */
package unnamed;

import android.os.CountDownTimer;

import com.torvodor.app.ui.widget.CountDownTextView;

/**
 * Counts a CountDownTextView down each second, showing the time left, and 0 at the end.
 */
public final class CountDownTextTimer extends CountDownTimer {
    public final CountDownTextView view;

    public CountDownTextTimer(CountDownTextView view, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.updateText(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.updateText(0L);
    }
}

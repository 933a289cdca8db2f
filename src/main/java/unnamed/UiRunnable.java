/*
 * Pairs a kind with an activity so that one Runnable class can stand for several posted actions;
 * run switches on the kind.
 */
package unnamed;

import com.torvodor.app.ui.apptour.AppTourActivity;

/**
 * Screen work posted back to the UI thread. Kind 2: once the tour has shown the agreements, its
 * get-started button (disabled while they were pending) works again.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final AppTourActivity activity;

    public UiRunnable(int kind, AppTourActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only kind 2 acts; any other kind makes run do nothing.
        if (kind == 2) {
            activity.getStartedButton.setEnabled(true);
        }
    }
}

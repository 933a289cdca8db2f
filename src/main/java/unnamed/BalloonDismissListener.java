/*
 * Holds the frame to clear. onTouch clears the frame's reference view on every event it receives,
 * down, move and up alike, and never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

/** Touches on the note balloon's overlay of the given touch type close the balloon. */
public final class BalloonDismissListener implements View.OnTouchListener {
    public final int touchType;
    public final NoteBalloonFrame frame;

    public BalloonDismissListener(int touchType, NoteBalloonFrame frame) {
        this.touchType = touchType;
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        frame.setReferenceView(null);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the reference is cleared.
        return false;
    }
}

/*
 * Touch listener whose answer depends only on the kind fixed at construction: kinds 0 and 1
 * consume every touch event, while any other kind lets the event pass on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConstantTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }
}

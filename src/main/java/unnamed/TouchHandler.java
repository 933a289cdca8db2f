/*
 * Contract for a component that receives a touch start and later touch events, and that can be
 * switched on or off.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchHandler {

    void onTouchStart(MotionEvent motionEvent);

    boolean onTouchEvent2(MotionEvent motionEvent);

    void setEnabled(boolean enabled);
}

/*
 * kind picks one of two touch actions on the host's view d: kind 0 only asks the parent to stop
 * intercepting touches, while any other kind first calls host.a() and may then take over the
 * gesture.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchRunnable implements Runnable {
   public final int kind;
   public final sM host;

   public TouchRunnable(sM host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ViewParent parent = this.host.d.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
         }

         return;
      default:
         sM listener = this.host;
         listener.a();
         View view = listener.d;
         // Only an enabled, not long-clickable view with host.c() true is taken over: the parent
         // stops intercepting, the view gets a cancel event at the current time, and g is set to
         // true.
         if (view.isEnabled() && !view.isLongClickable() && listener.c()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            // cancel the touch gesture on the source view
            MotionEvent event = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
            view.onTouchEvent(event);
            event.recycle();
            listener.g = true;
         }

         return;
      }
   }
}

/*
 * Runnable that plays a circular reveal animation on a view, with the radius shrinking from the
 * view's larger side to zero around its center. After the animation starts it attaches animator
 * callbacks of kind 11 that carry this runnable.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealRunnable implements Runnable {
   public final View view;
   public final long duration;
   public final Provider listener;

   public CircularRevealRunnable(View view, long duration, Provider listener) {
      this.view = view;
      this.duration = duration;
      this.listener = listener;
   }

   @Override
   public final void run() {
      View view = this.view;
      // createCircularReveal cannot run on a detached view, so in that case the whole run is
      // skipped.
      if (view.isAttachedToWindow()) {
         int left = view.getLeft();
         // For example, left 100 and right 300 give a center x of 200.
         int centerX = (view.getRight() + left) / 2;
         int top = view.getTop();
         // The start radius is the larger dimension, for example 300 for a 300 by 200 view, and it
         // ends at 0.
         Animator animator = ViewAnimationUtils.createCircularReveal(
            view, centerX, (view.getBottom() + top) / 2, Math.max(view.getWidth(), view.getHeight()), 0.0F
         );
         animator.setDuration(this.duration);
         animator.start();
         // The listener is added after start, so it receives only the events that come after this
         // point, such as the end.
         animator.addListener(new AnimatorCallbacks(11, this));
      }
   }
}

/*
 * Gives an Android Transition a fixed rectangle as its epicenter, and the type value decides
 * whether an empty rectangle is passed on or dropped.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {
   // 0 always returns the rect; any other value treats an empty rect as no epicenter.
   public final int type;
   public final Rect epicenter;

   public RectEpicenterCallback(int type, Rect epicenter) {
      super();
      this.type = type;
      this.epicenter = epicenter;
   }

   @Override
   public final Rect onGetEpicenter(Transition transition) {
      switch (this.type) {
         case 0:
            return this.epicenter;
         default:
            Rect rect = this.epicenter;
            // A null rect yields null for any nonzero type, so type 1 with new Rect(0, 0, 0, 0)
            // reports no epicenter, while type 0 returns that empty rect as is.
            if (rect == null || rect.isEmpty()) {
               rect = null;
            }

            return rect;
      }
   }
}

/*
 * Computes a horizontal translation that shifts a view by the scene root's full width from its
 * current translationX, with direction choosing the side.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class SlideTranslation extends NotificationUtils2 {
   public final int direction;

   public SlideTranslation(int direction) {
      super(18);
      this.direction = direction;
   }

   @Override
   public final float measureWidth(View view, ViewGroup sceneRoot) {
      // 0 always shifts left and 2 always right. Direction 1 and any other value act as start and
      // end edges, which swap sides when the root's layout direction is 1 (right-to-left).
      switch (this.direction) {
         case 0:
            return view.getTranslationX() - sceneRoot.getWidth();
         case 1: {
            WeakHashMap tags = TagStore.tags;
            return ViewCompatHelper.getLayoutDirection(sceneRoot) == 1 ? view.getTranslationX() + sceneRoot.getWidth() : view.getTranslationX() - sceneRoot.getWidth();
         }
         case 2:
            return view.getTranslationX() + sceneRoot.getWidth();
         default: {
            WeakHashMap tags = TagStore.tags;
            return ViewCompatHelper.getLayoutDirection(sceneRoot) == 1 ? view.getTranslationX() - sceneRoot.getWidth() : view.getTranslationX() + sceneRoot.getWidth();
         }
      }
   }
}

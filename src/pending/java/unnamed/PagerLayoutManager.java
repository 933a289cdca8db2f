/*
 * Lays out ViewPager2 pages through a LinearLayoutManager whose extra layout space follows the
 * pager's offscreen page limit, so pages beyond the visible one are laid out on each side.
 * Accessibility calls still go to the superclass, and child rectangle requests are refused.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {
   public final ViewPager2 pager;

   public PagerLayoutManager(ViewPager2 pager) {
      super(1);
      this.pager = pager;
   }

   @Override
   public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
      int offscreenPageLimit = this.pager.getOffscreenPageLimit();
      // -1 is ViewPager2's default limit, which leaves the LinearLayoutManager calculation in
      // charge.
      if (offscreenPageLimit == -1) {
         super.calculateExtraLayoutSpace(state, extraLayoutSpace);
      } else {
         // Example: a 1080-pixel page size with a limit of 2 gives 2160 pixels of extra space at
         // both the start (index 0) and the end (index 1).
         int extraSpace = this.pager.getPageSize() * offscreenPageLimit;
         extraLayoutSpace[0] = extraSpace;
         extraLayoutSpace[1] = extraSpace;
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(RecyclerView.Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(recycler, state, info);
      this.pager.t.getClass();
   }

   @Override
   public final boolean performAccessibilityAction(RecyclerView.Recycler recycler, RecyclerView.State state, int action, Bundle args) {
      this.pager.t.getClass();
      return super.performAccessibilityAction(recycler, state, action, args);
   }

   @Override
   public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
      // Returning false reports that no scroll was done, so a child's focus or rectangle request
      // never moves the pager.
      return false;
   }
}

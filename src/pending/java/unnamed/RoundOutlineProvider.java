/*
 * Gives rounded outlines to the view captured at construction, with the shape chosen by kind. The
 * view passed to getOutline is ignored.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.google.android.material.chip.Chip;

public final class RoundOutlineProvider extends ViewOutlineProvider {
   /**
    * 0 and 1 expect an ImageFilterButton, and any other value expects a Chip.
    */
   public final int kind;

   public final View view;

   public RoundOutlineProvider(int kind, View view) {
      super();
      this.kind = kind;
      this.view = view;
   }

   public final void getOutline(View view, Outline outline) {
      switch (this.kind) {
         case 0:
            ImageFilterButton button = (ImageFilterButton) this.view;
            int width = button.getWidth();
            int height = button.getHeight();
            // The radius is half the shorter side times f. A 200 by 100 button with f of 1 gets
            // radius 50, a pill, and f of 0.5 gives 25.
            outline.setRoundRect(0, 0, width, height, (float) Math.min(width, height) * button.f / 2.0F);
            break;
         case 1:
            ImageFilterButton cornerButton = (ImageFilterButton) this.view;
            // Uses g as the corner radius whatever the size.
            outline.setRoundRect(0, 0, cornerButton.getWidth(), cornerButton.getHeight(), cornerButton.g);
            break;
         default:
            ChipOutlineDrawable chipDrawable = ((Chip) this.view).e;
            if (chipDrawable != null) {
               chipDrawable.getOutline(outline);
            } else {
               // With no drawable, the outline is fully transparent.
               outline.setAlpha(0.0F);
            }
      }

   }
}

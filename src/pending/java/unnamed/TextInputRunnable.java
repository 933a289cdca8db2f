/*
 * Runs one deferred action on a TextInputLayout, chosen by kind. Kind 0 clicks o0 and settles its
 * drawables, and any other kind requests a new layout pass on e.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRunnable implements Runnable {
   public final int kind;
   public final TextInputLayout layout;

   public TextInputRunnable(TextInputLayout layout, int kind) {
      this.kind = kind;
      this.layout = layout;
   }

   public final void run() {
      switch (this.kind) {
         case 0:
            TextInputLayout layout = this.layout;
            layout.o0.performClick();
            // Skips the state animations the click started, so the final drawable state shows at
            // once.
            layout.o0.jumpDrawablesToCurrentState();
            break;
         default:
            this.layout.e.requestLayout();
      }

   }
}

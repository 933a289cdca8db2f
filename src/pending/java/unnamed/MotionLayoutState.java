/*
 * Collects start and end states and progress values for a MotionLayout and applies them in one
 * call, with NaN and -1 marking values that are not set.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutState {
   public final MotionLayout layout;
   public float startProgress;
   public float endProgress;
   public int startState;
   public int endState;

   public MotionLayoutState(MotionLayout layout) {
      this.layout = layout;
      this.startProgress = Float.NaN;
      this.endProgress = Float.NaN;
      this.startState = -1;
      this.endState = -1;
   }

   public final void apply() {
      if (this.startState != -1 || this.endState != -1) {
         if (this.startState == -1) {
            this.layout.z(this.endState);
         } else if (this.endState == -1) {
            this.layout.setState(this.startState, -1, -1);
         } else {
            this.layout.setTransition(this.startState, this.endState);
         }
         this.layout.setState(MotionTransitionState.SETUP);
      }

      // All pending values are cleared only when endProgress is set; a lone startProgress stays
      // and is applied again on the next call.
      if (!Float.isNaN(this.endProgress)) {
         this.layout.setProgress(this.startProgress, this.endProgress);
         this.startProgress = Float.NaN;
         this.endProgress = Float.NaN;
         this.startState = -1;
         this.endState = -1;
      } else if (!Float.isNaN(this.startProgress)) {
         this.layout.setProgress(this.startProgress);
      }
   }
}

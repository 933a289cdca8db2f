package unnamed;

import android.view.View;

/**
 * {@link ProgressSetter} that leaves the view unchanged.
 */
public final class NoOpViewTransformer extends ProgressSetter {
  /**
   * Ignores both arguments, so the view keeps its current state at any progress.
   */
  @Override
  public void setProgress(View view, float progress) {
  }
}

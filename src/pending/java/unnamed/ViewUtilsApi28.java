/*
 * Offers View calls for matrix transforms, the animation matrix, bounds and horizontal child
 * offset, each guarded by its own static flag shared by all instances. An unsupported call becomes
 * a silent no-op, so callers get no sign that nothing happened. offsetChildLeftAndRight also
 * checks the SDK level.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

// Each view call is tried directly; once a method turns out to be missing it is skipped from then on.
public class ViewUtilsApi28 extends ViewUtilsBase {

  /**
   * All flags start true and are only ever set to false, never back, for the life of the process.
   */
  public static boolean animationMatrixSupported = true;
  public static boolean transformToGlobalSupported = true;
  public static boolean transformToLocalSupported = true;
  public static boolean leftTopRightBottomSupported = true;
  public static boolean offsetChildSupported = true;

  @Override
  public void offsetChildLeftAndRight(int offset, View view) {
    // On SDK 28 exactly, the base class does the offset. Other levels try LeftRightOffset and turn
    // into a no-op after a NoSuchMethodError.
    if (Build.VERSION.SDK_INT == 28) {
      super.offsetChildLeftAndRight(offset, view);
    } else if (offsetChildSupported) {
      try {
        LeftRightOffset.apply(offset, view);
      } catch (NoSuchMethodError e) {
        offsetChildSupported = false;
      }
    }
  }

  public void setAnimationMatrixCompat(View view, Matrix matrix) {
    if (animationMatrixSupported) {
      try {
        view.setAnimationMatrix(matrix);
      } catch (NoSuchMethodError e) {
        animationMatrixSupported = false;
      }
    }
  }

  public void setLeftTopRightBottomCompat(
          View view, int left, int top, int right, int bottom) {
    if (leftTopRightBottomSupported) {
      try {
        view.setLeftTopRightBottom(left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        leftTopRightBottomSupported = false;
      }
    }
  }

  public void transformMatrixToGlobalCompat(View view, Matrix matrix) {
    if (transformToGlobalSupported) {
      try {
        view.transformMatrixToGlobal(matrix);
      } catch (NoSuchMethodError e) {
        transformToGlobalSupported = false;
      }
    }
  }

  public void transformMatrixToLocalCompat(View view, Matrix matrix) {
    if (transformToLocalSupported) {
      try {
        view.transformMatrixToLocal(matrix);
      } catch (NoSuchMethodError e) {
        transformToLocalSupported = false;
      }
    }
  }
}

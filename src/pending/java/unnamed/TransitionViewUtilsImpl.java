/*
 * Transition helper that forwards alpha, animation-matrix, bounds and matrix-transform requests
 * straight to the matching public View methods, which the platform offers from API level 29. Only
 * offsetChildLeftAndRight goes elsewhere, to ViewPositionUtils.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class TransitionViewUtilsImpl extends ViewUtilsApi28 {
    public TransitionViewUtilsImpl() {
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAnimationMatrixCompat(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public final void setLeftTopRightBottomCompat(View view, int left, int top, int right, int bottom) {
        // Sets all four edges in one call without going through layout.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void offsetChildLeftAndRight(int offset, View view) {
        // The offset comes first here, before the view.
        ViewPositionUtils.offsetLeftAndRight(offset, view);
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformMatrixToGlobalCompat(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocalCompat(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}

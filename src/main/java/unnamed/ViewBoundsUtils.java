/*
 * Maps a view's bounds into the coordinate space of an ancestor ViewGroup. It composes each
 * intermediate view's offset, scroll and transform matrix, reusing a Matrix and a RectF kept per
 * thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewBoundsUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    public static void getBoundingRect(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        mapRectToGroup(viewGroup, view, rect);
    }

    /**
     * Recurses to the outermost ancestor below viewParent first, so each level pre-multiplies its
     * own steps: the parent's negative scroll, then the view's left/top offset, then its own
     * matrix. The offset of viewParent itself is never added.
     */
    public static void concatParentTransform(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View parentView = (View) parent;
            concatParentTransform(viewParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void mapRectToGroup(ViewGroup viewGroup, View view, Rect rect) {
        ThreadLocal matrixCache = ViewBoundsUtils.matrixCache;
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A reused matrix still holds the previous mapping and must be cleared before
            // composing.
            matrix.reset();
        }
        concatParentTransform(viewGroup, view, matrix);
        ThreadLocal rectFCache = ViewBoundsUtils.rectFCache;
        RectF rectF = (RectF) rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds non-negative edges, e.g. 10.4 becomes 10 and 10.5
        // becomes 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}

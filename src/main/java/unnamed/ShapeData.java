/*
 * Holds one path's start point, closed flag and list of curves. The list-taking constructor copies
 * the caller's list into a new ArrayList, so later adds or removes on the caller's list do not
 * change this shape. toString reports only the curve count and closed flag.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF startPoint;

    public ShapeData() {
        curves = new ArrayList();
    }

    public ShapeData(PointF startPoint, boolean closed, List curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        this.curves = new ArrayList(curves);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + curves.size() + "closed=" + closed + '}';
    }
}

/*
 * Animates a shape between keyframes. Each call blends the keyframe's start and end ShapeData into
 * one reused ShapeData, then rebuilds one reused Path from the result. Every call returns the same
 * Path object, so the caller has to use it before the next interpolate call overwrites it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframeAnimation extends KeyframeAnimationBase {
    /**
     * This object is reused on every call, and its curve list is grown or trimmed to fit each
     * keyframe.
     */
    public final ShapeData shape = new ShapeData();
    public final Path path = new Path();

    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    // Blends the keyframe's start and end shapes at fraction f and returns the result as a path
    @Override
    public final Object interpolate(Keyframe keyframe, float f) {
        ShapeData startShape = (ShapeData) keyframe.startValue;
        ShapeData endShape = (ShapeData) keyframe.endValue;
        ShapeData shape = this.shape;
        // startPoint is created the first time it is needed.
        if (shape.startPoint == null) {
            shape.startPoint = new PointF();
        }
        // The blended shape is closed if either end is closed.
        shape.closed = startShape.closed || endShape.closed;
        ArrayList startCurves = startShape.curves;
        int size = startCurves.size();
        int size2 = endShape.curves.size();
        ArrayList endCurves = endShape.curves;
        // A mismatch in curve counts only logs a warning. Blending goes on with the shorter count,
        // so 4 and 6 curves give 4 and the longer shape's last 2 are dropped.
        if (size != size2) {
            Object[] parts = {"Curves must have the same number of control points. Shape 1: ", startCurves.size(), "\tShape 2: ", endCurves.size()};
            StringBuilder sb = new StringBuilder();
            for (Object part : parts) {
                sb.append(part);
            }
            String warning = sb.toString();
            DebugLogger.warning(warning);
        }
        int min = Math.min(startCurves.size(), endCurves.size());
        ArrayList curves = shape.curves;
        // The reused list is resized to exactly min, by adding blank curves or removing from the
        // end.
        if (curves.size() < min) {
            for (int i = curves.size(); i < min; i++) {
                curves.add(new CubicCurve());
            }
        } else if (curves.size() > min) {
            // For example, a size of 6 with min 4 runs the loop for i = 5 and 4, which removes the
            // last 2 curves.
            for (int i = curves.size() - 1; i >= min; i--) {
                curves.remove(curves.size() - 1);
            }
        }
        PointF startPoint = startShape.startPoint;
        PointF endPoint = endShape.startPoint;
        float x = GeometryUtils.lerp(startPoint.x, endPoint.x, f);
        float y = GeometryUtils.lerp(startPoint.y, endPoint.y, f);
        if (shape.startPoint == null) {
            shape.startPoint = new PointF();
        }
        shape.startPoint.set(x, y);
        // Each curve's two control points and its vertex are blended pairwise, matched by index.
        // Each index is independent of the others, so the loop order does not matter.
        for (int i = curves.size() - 1; i >= 0; i--) {
            CubicCurve startCurve = (CubicCurve) startCurves.get(i);
            CubicCurve endCurve = (CubicCurve) endCurves.get(i);
            PointF startControl1 = startCurve.controlPoint1;
            PointF endControl1 = endCurve.controlPoint1;
            CubicCurve target1 = (CubicCurve) curves.get(i);
            float control1X = GeometryUtils.lerp(startControl1.x, endControl1.x, f);
            float control1Y = GeometryUtils.lerp(startControl1.y, endControl1.y, f);
            target1.controlPoint1.set(control1X, control1Y);
            CubicCurve target2 = (CubicCurve) curves.get(i);
            PointF startControl2 = startCurve.controlPoint2;
            float startControl2X = startControl2.x;
            PointF endControl2 = endCurve.controlPoint2;
            float control2X = GeometryUtils.lerp(startControl2X, endControl2.x, f);
            float control2Y = GeometryUtils.lerp(startControl2.y, endControl2.y, f);
            target2.controlPoint2.set(control2X, control2Y);
            CubicCurve target3 = (CubicCurve) curves.get(i);
            PointF startVertex = startCurve.vertex;
            float startVertexX = startVertex.x;
            PointF endVertex = endCurve.vertex;
            float vertexX = GeometryUtils.lerp(startVertexX, endVertex.x, f);
            float vertexY = GeometryUtils.lerp(startVertex.y, endVertex.y, f);
            target3.vertex.set(vertexX, vertexY);
        }
        Path path = this.path;
        // reset removes the previous call's contours before the new ones are drawn.
        path.reset();
        PointF firstPoint = shape.startPoint;
        path.moveTo(firstPoint.x, firstPoint.y);
        // GeometryUtils.tempPoint is a shared scratch point, and this method overwrites it as it
        // tracks the previous vertex.
        PointF previous = GeometryUtils.tempPoint;
        previous.set(firstPoint.x, firstPoint.y);
        for (int i = 0; i < curves.size(); i++) {
            CubicCurve curve = (CubicCurve) curves.get(i);
            PointF control1 = curve.controlPoint1;
            PointF control2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // If the first control point equals the segment's start and the second equals its end
            // vertex, the segment is drawn as a straight line and not as a cubic.
            if (control1.equals(previous) && control2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, vertex.x, vertex.y);
            }
            // This vertex becomes the start point for the next segment's straight-line test.
            previous.set(vertex.x, vertex.y);
        }
        if (shape.closed) {
            path.close();
        }
        return path;
    }
}

/*
 * Draws the shadow of one arc segment using a radial gradient over the segment's oval. For a
 * forward sweep, the arc's wedge is traced into the shared path and the oval grows by shadowDepth.
 * That wedge is clipped out of the fill, so only the outer band shows. For a negative sweep, the
 * tone order is reversed and the oval and clip are left as they are. Gradient colors and stops are
 * written into static arrays of ChartRenderer3, with color 0 always transparent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends ShadowDrawer {
    public final ArcSegment segment;

    public ArcShadowDrawer(ArcSegment segment) {
        this.segment = segment;
    }

    @Override
    public final void draw(Matrix matrix, ChartRenderer3 context, int shadowDepth, Canvas canvas) {
        float startAngle = this.segment.startAngle;
        float sweepAngle = this.segment.sweepAngle;
        RectF ovalExpanded = new RectF(this.segment.left, this.segment.top, this.segment.right, this.segment.bottom);
        boolean arcIsReversed = sweepAngle < 0.0f;
        Path shadowPath = (Path) context.path;
        if (arcIsReversed) {
            int[] iArr = ChartRenderer3.quadColors;
            iArr[0] = 0;
            iArr[1] = context.tertiaryTone;
            iArr[2] = context.secondaryTone;
            iArr[3] = context.primaryTone;
        } else {
            shadowPath.rewind();
            shadowPath.moveTo(ovalExpanded.centerX(), ovalExpanded.centerY());
            shadowPath.arcTo(ovalExpanded, startAngle, sweepAngle);
            shadowPath.close();
            // Insetting by negative amounts grows the oval by shadowDepth on each side, so the
            // radius below includes the shadow band.
            ovalExpanded.inset(-shadowDepth, -shadowDepth);
            int[] iArr2 = ChartRenderer3.quadColors;
            iArr2[0] = 0;
            iArr2[1] = context.primaryTone;
            iArr2[2] = context.secondaryTone;
            iArr2[3] = context.tertiaryTone;
        }
        float radius = ovalExpanded.width() / 2.0f;
        // An empty or inverted oval has nothing to shade, and returning here also keeps the
        // division below from using 0.
        if (radius <= 0.0f) {
            return;
        }
        // The inner stop marks where the band starts, and the next stop sits halfway to the edge.
        // For example, radius 50 and depth 10 give 1 - 10/50 = 0.8, then 0.8 + 0.2 / 2 = 0.9.
        float stepDepth = 1.0f - (shadowDepth / radius);
        float[] fArr = ChartRenderer3.quadStops;
        fArr[1] = stepDepth;
        fArr[2] = stepDepth + ((1.0f - stepDepth) / 2.0f);
        RadialGradient shader = new RadialGradient(ovalExpanded.centerX(), ovalExpanded.centerY(), radius, ChartRenderer3.quadColors, ChartRenderer3.quadStops, Shader.TileMode.CLAMP);
        Paint paintFill = (Paint) context.fillPaint;
        paintFill.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        // Stretches the drawing vertically by the oval's height-to-width ratio; restore() undoes
        // this along with the matrix.
        canvas.scale(1.0f, ovalExpanded.height() / ovalExpanded.width());
        if (!arcIsReversed) {
            // Clipping out the wedge keeps the fill below from covering the arc's own area.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, (Paint) context.backgroundPaint);
        }
        canvas.drawArc(ovalExpanded, startAngle, sweepAngle, true, paintFill);
        canvas.restore();
    }
}

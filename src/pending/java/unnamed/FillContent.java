/*
 * Fills the union of its collected paths with a paint whose color and alpha come from keyframe
 * animations. The constructor registers the color and opacity animations with the layer and
 * listens to them, so any update invalidates the drawable. setContents collects the path contents,
 * and draw and getBounds both rebuild one path from them under the parent matrix. addValueCallback
 * lets callers override color or opacity, or add a color-filter animation that draw then applies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FillContent implements DrawableContent, AnimationUpdateListener, KeyPathContent {

    public final Path path = new Path();
    public final LocaleSafePaint fillPaint = new LocaleSafePaint(1, 0);
    public final ChartAnimator drawable;
    public final ChartRenderer2 layer;
    public final IntKeyframeAnimation colorAnimation;
    public final IntKeyframeAnimation opacityAnimation;
    public CallbackAnimation colorFilterAnimation;
    public final String name;
    public final boolean hidden;
    /**
     * Filled by setContents, which only appends, so each call adds to what earlier calls
     * collected.
     */
    public final ArrayList pathContents = new ArrayList();

    public FillContent(ChartAnimator drawable, ChartRenderer2 layer, ShapeFillModel fill) {
        this.layer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.drawable = drawable;

        // The animations are created only when the model has both a color and an opacity;
        // otherwise both fields stay null and the fill type is left unset.
        if (fill.color != null && fill.opacity != null) {
            this.path.setFillType(fill.fillType);

            IntKeyframeAnimation colorAnimation = this.colorAnimation = (IntKeyframeAnimation) fill.color.createAnimation();
            colorAnimation.addUpdateListener(this);
            layer.addAnimation(colorAnimation);

            IntKeyframeAnimation opacityAnimation = this.opacityAnimation = (IntKeyframeAnimation) fill.opacity.createAnimation();
            opacityAnimation.addUpdateListener(this);
            layer.addAnimation(opacityAnimation);
        } else {
            colorAnimation = null;
            opacityAnimation = null;
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(((PathContent) this.pathContents.get(i)).getPath(), parentMatrix);
        }

        this.path.computeBounds(outBounds, false);
        // Pads the bounds by one unit on every side, so 10,10,50,50 becomes 9,9,51,51.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public final void onValueChanged() {
        // Fires for updates from the color, opacity and color-filter animations alike.
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents after this fill are scanned, only PathContent entries are kept, and
        // contentsBefore is ignored.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ShapeContent content = (ShapeContent) contentsAfter.get(i);
            if (content instanceof PathContent) {
                this.pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        HashSet set = DrawTrace.sections;
        IntKeyframeAnimation colorAnimation = this.colorAnimation;
        int colorInt = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress());
        LocaleSafePaint fillPaint = this.fillPaint;
        fillPaint.setColor(colorInt);

        // Scales the parent alpha by the opacity percent. For example, parentAlpha 255 and opacity
        // 50 give 255/255 × 50/100 × 255 = 127.5, truncated to 127 and then clamped to 0 to 255.
        int alpha = (int) (parentAlpha / 255.0F * ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0F * 255.0F);
        PointF pointF = ShapeUtils.tmpPoint;
        fillPaint.setAlpha(Math.max(0, Math.min(255, alpha)));

        CallbackAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        // The path is rebuilt on every draw, so the current shapes and the given parentMatrix both
        // apply.
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(((PathContent) this.pathContents.get(i)).getPath(), parentMatrix);
        }

        canvas.drawPath(this.path, fillPaint);
        DrawTrace.endSection();
    }

    /**
     * A property identical to the boxed key 1 goes to the color animation and boxed 4 goes to
     * opacity. The COLOR_FILTER key replaces any earlier filter animation with a new one that is
     * registered with the layer and redraws on update. Any other property is ignored.
     */
    @Override
    public final void addValueCallback(ColorFilter property, AppPreferences callback) {
        PointF pointF = AnimProperties.ORIGIN;
        if ((Object) property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
        } else if ((Object) property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == AnimProperties.COLOR_FILTER) {
            CallbackAnimation colorFilterAnimation = new CallbackAnimation(callback, null);
            this.colorFilterAnimation = colorFilterAnimation;
            colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        ShapeUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}

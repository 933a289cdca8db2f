/*
 * Draws a shape's stroke in a colour that follows a keyframe animation. The constructor maps the
 * stroke's cap and join types to Paint settings for the base class, then creates the colour
 * animation, listens to it and registers it with the layer. draw copies the current colour, and
 * any colour filter set through addValueCallback, into the paint before the base class draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

public final class StrokeContent extends StrokeContentBase {
    public final boolean hidden;
    public final ChartRenderer2 parentLayer;
    public final String name;
    public final ColorAnimation colorAnimation;
    public CallbackAnimation colorFilterAnimation;

    public StrokeContent(ChartAnimator lottieDrawable, ChartRenderer2 baseLayer, StrokeShape stroke) {
        // Cap ordinal 0 gives BUTT, 1 gives ROUND and any other gives SQUARE; join ordinal 0 gives
        // MITER, 1 ROUND, 2 BEVEL and any other null.
        super(lottieDrawable, baseLayer, StringUtils3.ordinalOf(stroke.capType) != 0 ? (StringUtils3.ordinalOf(stroke.capType) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT, StringUtils3.ordinalOf(stroke.joinType) != 0 ? (StringUtils3.ordinalOf(stroke.joinType) != 1 ? (StringUtils3.ordinalOf(stroke.joinType) != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER, stroke.miterLimit, stroke.opacity, stroke.width, (ArrayList) stroke.dashPattern, stroke.dashOffset);
        this.parentLayer = baseLayer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        KeyframeAnimationBase createAnimation = stroke.color.createAnimation();
        this.colorAnimation = (ColorAnimation) createAnimation;
        createAnimation.addUpdateListener(this);
        baseLayer.addAnimation(createAnimation);
    }

    @Override 
    public final void addValueCallback(ColorFilter property, ValueCallbackHolder callback) {
        super.addValueCallback(property, callback);
        PointF pointF1 = PropertyKeys.DEFAULT_POINT;
        Integer integer2 = 2;
        KeyframeAnimationBase animation = this.colorAnimation;
        // Identity comparison against a boxed 2: only a property that is that same object sends
        // the callback to the colour animation and returns here.
        if((Object)property == integer2) {
            animation.setValueCallback(callback);
            return;
        }
        if(property == PropertyKeys.COLOR_FILTER) {
            // Each COLOR_FILTER callback replaces the previous filter animation; the paint picks
            // it up on the next draw.
            this.colorFilterAnimation = new CallbackAnimation(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.parentLayer.addAnimation(animation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even the base class's part.
        if(this.hidden) {
            return;
        }

        ColorAnimation animation = this.colorAnimation;
        // The colour is read at draw time from the current keyframe and the interpolated progress,
        // so the paint matches the animation's position.
        this.paint.setColor(animation.getIntValue(animation.getCurrentKeyframe(), animation.getInterpolatedProgress()));
        CallbackAnimation filterAnimation = this.colorFilterAnimation;
        // Without a filter callback the paint's filter is left as it was; once set, the filter is
        // reapplied on every draw.
        if(filterAnimation != null) {
            this.paint.setColorFilter(((ColorFilter)filterAnimation.getValue()));
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}

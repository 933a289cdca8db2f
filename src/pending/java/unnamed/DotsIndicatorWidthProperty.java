/*
 * Animatable float property mapped onto the layout width of the indicator's h view.
 */
package unnamed;

import android.view.View;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Property for changing the width of the worm dot.
 */
public final class DotsIndicatorWidthProperty extends ColorSpace {

    public final WormDotsIndicator indicator;

    public DotsIndicatorWidthProperty(WormDotsIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * The target object is only null-checked; the width always goes to the indicator's h view,
     * which must exist or the check throws.
     */
    @Override
    public final void setProgress(Object object, float value) {
        final View view = (View) object;
        KotlinChecks.checkNotNullParameter(view, "object");
        View worm = indicator.h;
        KotlinChecks.checkNotNull(worm);
        // The float is truncated, e.g. 12.7 becomes 12, and requestLayout below makes the new
        // width take effect.
        worm.getLayoutParams().width = (int) value;
        View worm2 = indicator.h;
        KotlinChecks.checkNotNull(worm2);
        worm2.requestLayout();
    }

    /**
     * Reads back the current layout width as a float, so an animation can start from it.
     */
    @Override
    public final float getFloatValue(Object object) {
        final View view = (View) object;
        KotlinChecks.checkNotNullParameter(view, "object");
        View worm = indicator.h;
        KotlinChecks.checkNotNull(worm);
        return worm.getLayoutParams().width;
    }
}

/*
 * Positions a tab indicator drawable between two tabs for a progress f. The left and right edges
 * ease along different curves, so the indicator stretches and then contracts.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        float leftFraction;
        float rightFraction;
        RectF startBounds = com.google.android.material.tabs.a.a(tabLayout, view);
        RectF endBounds = com.google.android.material.tabs.a.a(tabLayout, view2);
        // The leading edge moves with a sine curve, the trailing edge with a cosine curve
        if (startBounds.left < endBounds.left) {
            // Progress f from 0 to 1 maps to an angle from 0 to π/2. For f=0.5 moving right, the
            // left fraction is 1−cos(π/4)≈0.29 and the right fraction is sin(π/4)≈0.71, so the
            // right edge leads.
            double angle = f * 3.141592653589793d / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (f * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        int i = (int) startBounds.left;
        int endLeft = (int) endBounds.left;
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        // Each edge moves from the start tab's edge by its fraction of the distance. For example,
        // a left edge going from 100 to 300 at fraction 0.293 gives round(58.6)+100=159.
        int left = Math.round(leftFraction * (endLeft - i)) + i;
        // Top and bottom keep the drawable's current vertical bounds; only the horizontal edges
        // move.
        int top = drawable.getBounds().top;
        int startRight = (int) startBounds.right;
        int right = Math.round(rightFraction * ((int) endBounds.right - startRight)) + startRight;
        int bottom = drawable.getBounds().bottom;
        drawable.setBounds(left, top, right, bottom);
    }
}

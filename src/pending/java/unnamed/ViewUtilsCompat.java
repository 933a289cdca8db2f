/*
 * Forwards view bounds, transition alpha and visibility changes to one shared implementation,
 * chosen once when the class loads: o11 on API level 29 and above, n11 below. Two zn property
 * descriptors, for translationAlpha and clipBounds, are created at the same time.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtilsCompat {
    /**
     * Not final; putting another object here redirects every wrapper below.
     */
    public static n11 impl;
    public static final zn TRANSLATION_ALPHA;
    public static final zn CLIP_BOUNDS;

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.p0(view, left, top, right, bottom);
    }

    public static void setTransitionAlphaCompat(View view, float alpha)
    {
        impl.c0(view, alpha);
    }

    public static void setVisibilityCompat(int i, View view)
    {
        impl.d0(i, view);
    }

    static
    {
        if(Build.VERSION.SDK_INT >= 29)
            impl = new o11();
        else
            impl = new n11();
        TRANSLATION_ALPHA = new zn(Float.class, "translationAlpha", 18);
        CLIP_BOUNDS = new zn(Rect.class, "clipBounds", 19);
    }
}

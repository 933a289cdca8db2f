/*
 * Stand-in for the marketing SDK's full-screen and modal in-app message view base (com.braze, not
 * served by a registry). The called member only: b widens the close button's touch area.
 */
package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public abstract class InAppMessageImmersiveBaseView extends RelativeLayout {
    public InAppMessageImmersiveBaseView(Context context) {
        super(context);
    }

    /**
     * Once laid out, the close button's touch area in its parent grows to at least 48 dp each way
     * around its centre.
     */
    public static void b(View closeButton, InAppMessageImmersiveBaseView messageView, ViewParent parent) {
        if (!(parent instanceof View)) {
            return;
        }
        int minimum = Math.round(48 * messageView.getResources().getDisplayMetrics().density);
        Rect area = new Rect();
        closeButton.getHitRect(area);
        if (area.width() < minimum) {
            int grow = (minimum - area.width()) / 2;
            area.left -= grow;
            area.right += grow;
        }
        if (area.height() < minimum) {
            int grow = (minimum - area.height()) / 2;
            area.top -= grow;
            area.bottom += grow;
        }
        ((View) parent).setTouchDelegate(new TouchDelegate(area, closeButton));
    }
}

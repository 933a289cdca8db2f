/*
 * Stand-in for the marketing SDK's modal in-app message view (com.braze, not served by a
 * registry): a click on its close control takes the message off the screen.
 */
package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InAppMessageModalView extends FrameLayout {
    public InAppMessageModalView(Context context) {
        super(context);
    }

    /** Removes the message view from the screen. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** The close control's click listener. */
    public static void h(InAppMessageModalView view, View clicked) {
        view.close();
    }
}

/*
 * Stand-in for the marketing SDK's full-screen in-app message view (com.braze, not served by a
 * registry): a click on its close control takes the message off the screen.
 */
package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InAppMessageFullView extends FrameLayout {
    public InAppMessageFullView(Context context) {
        super(context);
    }

    /** Removes the message view from the screen. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** The close control's click listener; the control is the view the listener was set on. */
    public static void g(InAppMessageFullView view, View control, View clicked) {
        view.close();
    }
}

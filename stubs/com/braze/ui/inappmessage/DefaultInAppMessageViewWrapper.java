/*
 * Stand-in for the marketing SDK's in-app message view wrapper (com.braze, not served by a
 * registry): puts a message view into its parent when it opens, fits it inside the system bars and
 * closes it from its close button.
 */
package com.braze.ui.inappmessage;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class DefaultInAppMessageViewWrapper {
    /** The message's view, shown while it sits in a parent. */
    public View inAppMessageView;

    /** Pads the message view by the system bars' insets; returns the insets unchanged. */
    public WindowInsetsCompat applyWindowInsets(View inAppMessageView, WindowInsetsCompat insets) {
        if (inAppMessageView == null || insets == null) {
            return insets;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        inAppMessageView.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    /** The task posted when the message opens: puts the message view into the parent view group. */
    public static void openInParent(DefaultInAppMessageViewWrapper wrapper, ViewGroup parent) {
        if (wrapper.inAppMessageView != null && wrapper.inAppMessageView.getParent() == null) {
            parent.addView(wrapper.inAppMessageView);
        }
    }

    /** The close button's click listener: takes the message view holding the button off the screen. */
    public static void o(DefaultInAppMessageViewWrapper wrapper, View closeButton) {
        if (closeButton.getParent() instanceof View) {
            View messageView = (View) closeButton.getParent();
            if (messageView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) messageView.getParent()).removeView(messageView);
            }
        }
    }
}

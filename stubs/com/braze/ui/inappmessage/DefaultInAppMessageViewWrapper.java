/*
 * Stand-in for the marketing SDK's in-app message view wrapper (com.braze, not served by a
 * registry): fits a message view inside the system bars and closes it from its close button.
 */
package com.braze.ui.inappmessage;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class DefaultInAppMessageViewWrapper {
    /** Pads the message view by the system bars' insets; returns the insets unchanged. */
    public WindowInsetsCompat applyWindowInsets(View inAppMessageView, WindowInsetsCompat insets) {
        if (inAppMessageView == null || insets == null) {
            return insets;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        inAppMessageView.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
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

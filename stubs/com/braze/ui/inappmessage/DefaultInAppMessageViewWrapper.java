/*
 * Stand-in for the marketing SDK's in-app message view wrapper (com.braze, not served by a
 * registry): the one member the app's code calls, fitting a message view inside the system bars.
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
}

/*
 * Stand-in for the marketing SDK's modal in-app message view factory (com.braze, not served by a
 * registry): a tap on the dimmed frame around a modal message closes it.
 */
package com.braze.ui.inappmessage.factories;

import android.view.View;
import android.view.ViewGroup;

public class DefaultInAppMessageModalViewFactory {
    /** The frame's click listener: takes the frame, and the message in it, off the screen. */
    public static void b(DefaultInAppMessageModalViewFactory factory, View frame) {
        if (frame.getParent() instanceof ViewGroup) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
    }
}

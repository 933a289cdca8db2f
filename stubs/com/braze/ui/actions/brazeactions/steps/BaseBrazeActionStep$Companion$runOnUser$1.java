/*
 * Stand-in for the run-on-user lambda of the action steps of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.actions.brazeactions.steps;

public final class BaseBrazeActionStep$Companion$runOnUser$1 {
    public static String a() {
        return "a: " + "";
    }
}

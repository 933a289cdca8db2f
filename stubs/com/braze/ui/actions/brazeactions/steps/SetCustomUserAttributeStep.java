/*
 * Stand-in for the set-custom-attribute action step of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.actions.brazeactions.steps;

public final class SetCustomUserAttributeStep {
    public static String a(StepData data, Object value, com.braze.BrazeUser user) {
        return "a: " + data + ", " + value + ", " + user;
    }
}

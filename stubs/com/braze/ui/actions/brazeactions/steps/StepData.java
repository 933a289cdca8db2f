/*
 * Stand-in for an action step's arguments of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.ui.actions.brazeactions.steps;

public final class StepData {
    public final java.util.List<Object> args;

    public StepData(java.util.List<Object> args) {
        this.args = args;
    }

    public static String e(unnamed.IntRange range, StepData data) {
        return "e: " + range + ", " + data;
    }
}

/*
 * Holds the Firebase in-app messaging display, which stays null until set, alongside the fixed
 * configuration used for each shown message's callbacks.
 */
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

/**
 * The in-app messaging: the display that triggered messages are shown on (none until one is
 * attached; messages are then dropped) and the settings that each shown message's callbacks are made
 * with.
 */
public final class InAppHolder {
    public FirebaseInAppMessagingDisplay display;
    public final MessageConfig config;

    public InAppHolder(MessageConfig config) {
        this.config = config;
    }
}

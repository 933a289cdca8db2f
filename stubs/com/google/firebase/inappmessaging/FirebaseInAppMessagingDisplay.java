/*
 * Stand-in for Firebase In-App Messaging's display interface
 * (com.google.firebase:firebase-inappmessaging, not served by Maven Central): the one member the
 * app's code implements and calls. The message and callback types are the app's own copies.
 */
package com.google.firebase.inappmessaging;

import unnamed.BaseMessageKey;
import unnamed.DisplayCallbacks;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(BaseMessageKey inAppMessage, DisplayCallbacks callbacks);
}

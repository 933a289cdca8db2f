/*
 * Stand-in for Firebase In-App Messaging Display's component registrar
 * (com.google.firebase:firebase-inappmessaging-display, not served by Maven Central): the one factory
 * that the app's merged dispatcher (TaggedDispatcher transform kind 9) calls. It attaches the display
 * put in the container (the app's own FirebaseInAppMessagingDisplay) to the in-app messaging, so that
 * triggered messages are shown on it, and hands the display back.
 */
package com.google.firebase.inappmessaging.display;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import unnamed.Container;
import unnamed.InAppHolder;

public class FirebaseInAppMessagingDisplayRegistrar {
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, Container container) {
        InAppHolder messaging = (InAppHolder) container.get(InAppHolder.class);
        FirebaseInAppMessagingDisplay display = (FirebaseInAppMessagingDisplay) container.get(FirebaseInAppMessagingDisplay.class);
        if (messaging == null || display == null) {
            throw new IllegalStateException("No in-app messaging or display in the container");
        }
        messaging.display = display;
        return display;
    }
}

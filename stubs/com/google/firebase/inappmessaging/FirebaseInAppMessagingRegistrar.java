/*
 * Stand-in for Firebase In-App Messaging's component registrar (com.google.firebase:firebase-inappmessaging,
 * not served by Maven Central): the one factory that the app's merged dispatcher (TaggedDispatcher's
 * default transform kind) calls. It builds the in-app messaging (the app's InAppHolder) from the display
 * settings put in the container; a display is attached later by the display registrar's factory.
 */
package com.google.firebase.inappmessaging;

import unnamed.Container;
import unnamed.InAppHolder;
import unnamed.MessageConfig;

public class FirebaseInAppMessagingRegistrar {
    public static Object a(FirebaseInAppMessagingRegistrar registrar, Container container) {
        MessageConfig config = (MessageConfig) container.get(MessageConfig.class);
        if (config == null) {
            throw new IllegalStateException("No MessageConfig in the container");
        }
        return new InAppHolder(config);
    }
}

/*
 * Stand-in for Firebase In-App Messaging's model.MessageType (com.google.firebase:firebase-inappmessaging,
 * not served by Maven Central): the kinds of in-app message that the app's display code tells apart.
 */
package com.google.firebase.inappmessaging.model;

/**
 * The library also has UNSUPPORTED.
 */
public enum MessageType {
    BANNER,
    MODAL,
    IMAGE_ONLY,
    CARD
}

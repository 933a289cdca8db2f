/*
 * Stand-in for the user's gender values of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package com.braze.enums;

public enum Gender {
    MALE, FEMALE, OTHER, UNKNOWN, NOT_APPLICABLE, PREFER_NOT_TO_SAY
}

/*
 * Stand-in for the in-app message view wrapper type of the in-app messaging SDK (com.braze, not
 * served); the app only passes it on.
 */
package com.braze.ui.inappmessage;

public interface IInAppMessageViewWrapper {
}

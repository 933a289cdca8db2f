/*
 * Stand-in for the in-app message type of the in-app messaging SDK (com.braze, not served); the
 * app only passes it on.
 */
package com.braze.models.inappmessage;

public interface IInAppMessage {
}

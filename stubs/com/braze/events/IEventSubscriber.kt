/*
 * Stand-in for the messaging SDK's event subscriber interface (com.braze, not served).
 */
package com.braze.events

fun interface IEventSubscriber<T> {
    fun trigger(event: T)
}

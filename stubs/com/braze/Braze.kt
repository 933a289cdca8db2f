/*
 * Stand-in for the marketing/in-app messaging SDK (com.braze, not served by a registry): one
 * instance per application that keeps its configuration, the current user, whether the SDK is
 * enabled, the custom events it would send and the push-event subscribers. Nothing leaves the
 * device; a test or the start reads `loggedEvents` to see what the app handed over.
 */
package com.braze

import android.content.Context
import com.braze.configuration.BrazeConfig
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.braze.models.outgoing.BrazeProperties

class Braze private constructor() {
    var configuration: BrazeConfig? = null
        private set
    var currentUser: BrazeUser? = null
        private set
    var isEnabled = true
        private set
    val loggedEvents: MutableList<Pair<String, BrazeProperties?>> = ArrayList()
    private val pushSubscribers: MutableList<IEventSubscriber<BrazePushEvent>> = ArrayList()

    /** Switches to the user with this external id; the SDK keeps one user at a time. */
    fun changeUser(userId: String?) {
        if (!isEnabled || userId.isNullOrEmpty()) return
        if (currentUser?.userId != userId) currentUser = BrazeUser(userId)
    }

    /**
     * Only appends to loggedEvents, where the SDK would queue the event for upload to its servers.
     */
    fun logCustomEvent(eventName: String?, properties: BrazeProperties?) {
        if (!isEnabled || eventName.isNullOrBlank()) return
        loggedEvents.add(eventName to properties)
    }

    fun subscribeToPushNotificationEvents(subscriber: IEventSubscriber<BrazePushEvent>) {
        pushSubscribers.add(subscriber)
    }

    /** Hands a push event to the subscribers, as the SDK does when a notification arrives or opens. */
    fun publishPushEvent(event: BrazePushEvent) {
        if (!isEnabled) return
        pushSubscribers.toList().forEach { it.trigger(event) }
    }

    companion object {
        /**
         * One instance per context key, where the SDK keeps a single process-wide instance.
         */
        private val instances = HashMap<Context, Braze>()

        @JvmStatic
        fun getInstance(context: Context): Braze = synchronized(instances) {
            instances.getOrPut(context.applicationContext ?: context) { Braze() }
        }

        /** Takes the configuration; a new configuration starts with an anonymous user, as after install. */
        @JvmStatic
        fun configure(context: Context, config: BrazeConfig?): Boolean {
            val braze = getInstance(context)
            braze.configuration = config
            if (braze.currentUser == null) braze.currentUser = BrazeUser("")
            return true
        }

        @JvmStatic
        fun disableSdk(context: Context) {
            getInstance(context).isEnabled = false
        }

        @JvmStatic
        fun enableSdk(context: Context) {
            getInstance(context).isEnabled = true
        }

        // The SDK's log-message bodies that R8 left as static methods here; each returns the
        // message text built from its arguments (the app's merged dispatchers call them).
        @JvmStatic
        fun E(braze: Braze, context: Context): String = "E: $braze, $context"

        @JvmStatic
        fun r1(location: com.braze.models.IBrazeLocation, braze: Braze): String = "r1: $location, $braze"

        @JvmStatic
        fun r(): String = "r"

        @JvmStatic
        fun d(): String = "d"

        @JvmStatic
        fun p0(): String = "p0"

        @JvmStatic
        fun P0(): String = "P0"

        @JvmStatic
        fun K(): String = "K"

        @JvmStatic
        fun u0(): String = "u0"

        @JvmStatic
        fun g1(): String = "g1"

        @JvmStatic
        fun D0(): String = "D0"

        @JvmStatic
        fun k0(): String = "k0"

        @JvmStatic
        fun O(): String = "O"

        @JvmStatic
        fun z(): String = "z"

        @JvmStatic
        fun Y(): String = "Y"
    }
}

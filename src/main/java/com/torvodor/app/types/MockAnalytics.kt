/*
 * Stands in for telemetry by logging each event, exception, user id and user property instead of
 * sending it. When AppMessaging is enabled and the Braze whitelist has finished initializing,
 * whitelisted events and traits are also forwarded to Braze. An event is built through chained
 * putAttribute calls into a private Bundle, and log() sends it. The Braze paths read the shared
 * App.brazeWhitelist and App.brazeSdk.
 */
package com.torvodor.app.types

import android.os.Build
import android.os.Bundle

import com.braze.models.outgoing.BrazeProperties
import com.torvodor.app.core.App

import unnamed.ActionModeCallback2
import unnamed.AppSetting
import unnamed.Logger2

class MockAnalytics : Analytics {
    /**
     * Each returned event owns its own Bundle; both putAttribute overloads return the same event
     * so calls can be chained before log().
     */
    override fun createEvent(eventType: String?): Analytics.Event {
        return object : Analytics.Event {
            private val bundle = Bundle()
            override fun putAttribute(key: String?, value: String?): Analytics.Event {
                bundle.putString(key, value)
                return this
            }

            override fun putAttribute(key: String?, value: Number?): Analytics.Event {
                bundle.putSerializable(key, value)
                return this
            }

            override fun log() {
                // Auth-failure events get a formatted line only when both "type" and "timestamp"
                // are present; otherwise nothing is printed after the header.
                if ("FSLLAuthFailure" == eventType) {
                    Logger2.log("The following Telemetry event was received but not sent to Telemetry ")
                    val failureType = bundle.getString("type")
                    // API 33 and later use the typed getSerializable; older versions use the
                    // untyped call with a safe cast, so a non-Number value becomes null.
                    val timestamp: Number? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable("timestamp", Number::class.java)
                    } else {
                        bundle.getSerializable("timestamp") as? Number
                    }
                    if (failureType != null && timestamp != null) {
                        var log = "FSLLAuthFailure: [\"type\": $failureType, \"timestamp\": $timestamp"
                        if ("SensorAuthFailure" == failureType) {
                            // Bundle.getInt returns 0 when the key is absent, so missing fields
                            // print as 0.
                            val minutesAfterActivation =
                                bundle.getInt("minutes_after_activation")
                            val errorCode = bundle.getInt("errorCode")
                            log += ", \"minutes_after_activation\": $minutesAfterActivation, \"error_code\": $errorCode"
                        }
                        Logger2.log("%s]", log)
                    }
                } else {
                    Logger2.log("Mock handling of telemetry event: %s", eventType)
                    Logger2.log("Mock handling of telemetry event Properties: %s", bundle.toString())
                }

                // The logging above always happens; everything below runs only when app messaging
                // is enabled.
                if (!App.countryConfig.isEnabled(AppSetting.AppMessaging)) {
                    return
                }

                val brazeWhiteList: BrazeWhiteList? = App.brazeWhitelist

                // Requires App.brazeWhitelist to be non-null here, since the !! throws otherwise.
                val initializationFlag = brazeWhiteList!!.initComplete

                val initFinshed = initializationFlag
                // A null or false initComplete both count as not initialized, and the event is
                // dropped for Braze.
                if (initFinshed != true) {
                    Logger2.log("[ADC Transition] " + "[Braze][WhiteList][Events] (MockAnalytics) Whitelist not initialized yet")
                    return

                } else {

                    Logger2.log("[ADC Transition] " + "[Braze][WhiteList][Events] (MockAnalytics) Pass analytics to Braze ")

                    // Collect the allowed event names from the whitelist
                    val brazeAllowedEvents: MutableList<String?> = ArrayList<String?>()
                    // Only the map's keys are used as allowed event names; a null map leaves the
                    // list empty, so every event is rejected.
                    val brazeAllowedEventsFromWhitelist =
                        App.brazeWhitelist!!.brazeItemList
                    if (brazeAllowedEventsFromWhitelist != null) {
                        for (entry in brazeAllowedEventsFromWhitelist.entries) {
                            brazeAllowedEvents.add(entry.key)
                        }
                    }

                    val allowedExtras: HashMap<String, String?> = HashMap<String, String?>()
                    for (key in bundle.keySet()) {
                        // Each value is stringified, so a null value becomes the text "null" in
                        // the Braze properties.
                        allowedExtras.put(key, bundle.get(key).toString())
                    }

                    // A null eventType sends nothing to Braze.
                    eventType?.let { evtName ->

                        val sdk = App.brazeSdk!!

                        // Events not on the whitelist are not sent to Braze.
                        if (!brazeAllowedEvents.contains(evtName)) {
                            Logger2.log("[ADC Transition] " + "[Braze][WhiteList] Event $evtName not allowed!")
                            Logger2.log("[ADC Transition] " + "[Braze][WhiteList] Braze allowed events are: $brazeAllowedEvents")
                            // This return exits log() itself, because let is inline.
                            return

                        } else {
                            val tmpProperties = BrazeProperties(allowedExtras)
                            sdk.logCustomEvent2(evtName, tmpProperties)
                            Logger2.log("[ADC Transition] " + "[Braze][WhiteList] Sending event $evtName to Braze with properties: $tmpProperties")
                        }

                    }
                }
            }
        }
    }

    /**
     * Only logs the exception's string form; nothing is reported anywhere.
     */
    override fun passExceptionToSentry(e: Exception?) {
        Logger2.log("Mock handling of Sentry reporting %s", String.format("Reporting exception: %s", e))
    }

    override fun setUserId(id: String?) {
        Logger2.log("Mock handling of telemetry %s", String.format("User Id: %s", id))
    }

    /**
     * The property is always logged; Braze forwarding then passes the AppMessaging gate, a
     * null-whitelist check and the initComplete check.
     */
    override fun setUserProperty(propertyKey: String?, propertyValue: String?) {
        Logger2.log("Mock handling of telemetry %s", String.format("User Property: %s = %s", propertyKey, propertyValue))

        if (!App.countryConfig.isEnabled(AppSetting.AppMessaging)) {
            return
        }

        if (App.brazeWhitelist != null) {
            val initializationFlag = App.brazeWhitelist!!.initComplete

            val initFinshed = initializationFlag
            if (initFinshed != true) {
                Logger2.log("[ADC Transition] " + "[Braze][WhiteList][Traits] (MockAnalytics) Whitelist not initialized yet)")
                return

            } else {

                Logger2.log("[ADC Transition] " + "[Braze][WhiteList][Traits] (MockAnalytics) Pass trait to Braze")

                val brazeAllowedTraits: MutableList<String?> = ArrayList<String?>()

                val brazeAllowedTraitsMapfromWhitelist =
                    App.brazeWhitelist!!.brazeAllowedTraits

                // A null traits map leaves the allowed list empty, and that empty list is still
                // handed to setTrait.
                if (brazeAllowedTraitsMapfromWhitelist != null) {
                    for (entry in brazeAllowedTraitsMapfromWhitelist.entries) {
                        brazeAllowedTraits.add(entry.key)
                    }
                }
                // A null key or value ends here after the allowed list has been built, so no trait
                // is set.
                if (propertyKey == null || propertyValue == null) {
                    return
                }

                val brazeUser = ActionModeCallback2.Companion

                val sdk = App.brazeSdk!!

                ActionModeCallback2(sdk)
                    .setTrait(propertyKey, propertyValue, brazeAllowedTraits)
            }
        } else {
            Logger2.log("[ADC Transition] " + "[Braze][WhiteList][Traits] (MockAnalytics) App.brazeWhiteList has not been created.")
            return

        }
    }
}

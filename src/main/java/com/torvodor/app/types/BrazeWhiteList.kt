/*
 * Keeps the event names and trait names allowed to be sent to Braze, plus a session timeout, all
 * taken from a JSON configuration. On construction it reloads the JSON last saved in shared
 * preferences and passes it to updateList. updateList parses the JSON, saves it back, flushes
 * queued user properties through setTrait and sets initComplete. clearWhiteList erases the saved
 * JSON and both lists, so lookups answer false until the next successful update.
 */
package com.torvodor.app.types

import android.content.Context
import android.content.SharedPreferences

import com.torvodor.app.core.App

import org.json.JSONObject

import unnamed.ActionModeCallback2
import unnamed.LifecycleScopes
import unnamed.Logger2

class BrazeWhiteList internal constructor(private val context: Context) {
    /**
     * Maps each allowed event to its index in the downloaded array. It is null until a valid
     * update, and while it is null isEventInList returns false.
     */
    var brazeItemList: MutableMap<String, Int>? = null
    /**
     * Measured in minutes, and stays 120 until a JSON containing sessionTimeoutMinutes is applied.
     * The setter logs every assignment.
     */
    var brazeTimeout = 120
        set(value) {
            field = value
            Logger2.logFormat("Braze session timeout set to %d minutes", value)
        }

    //Custom user properties
    var brazeUserProperties: MutableMap<String, String>? = null
    var brazeAllowedTraits: MutableMap<String, Int>? = null

    var initComplete = false

    /**
     * Drops the property silently when the queue is null. A key that is already queued is
     * overwritten, so only its latest value is sent.
     */
    fun addProperty(key: String, value: String) {
        if (brazeUserProperties != null) brazeUserProperties!![key] = value
    }

    /**
     * Storing an empty string is enough to make init skip updateList next time. The user property
     * queue and brazeTimeout are left unchanged.
     */
    fun clearWhiteList() {
        val editor: SharedPreferences.Editor? = LifecycleScopes.sharedPreferences(context, false)?.edit()
        editor?.let {
            editor.putString("braze_json_config", "")
            editor.apply()
        }

        brazeItemList = null
        brazeAllowedTraits = null
        initComplete = false
    }

    fun isEventInList(event: String): Boolean {
        val isIn: Boolean = brazeItemList?.containsKey(event) ?: false
        Logger2.logDebug("Found $event in white list: $isIn")
        return isIn
    }

    fun isTraitInList(trait: String): Boolean {
        val isIn: Boolean = brazeAllowedTraits?.containsKey(trait) ?: false
        Logger2.logDebug("Found $trait in trait list: $isIn")
        return isIn
    }

    /**
     * Nothing changes unless the JSON has sessionTimeoutMinutes. A missing allowedEvents or
     * allowedTraits only logs a warning and keeps the previous map. Any exception thrown inside is
     * caught and logged with the raw string, so initComplete becomes true only when every step
     * succeeds.
     */
    fun updateList(jsonString: String) {
        try {
            Logger2.logDebug("Updating list with $jsonString")
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.has("sessionTimeoutMinutes")) {
                brazeTimeout = jsonObject.getInt("sessionTimeoutMinutes")
                if (jsonObject.has("allowedEvents")) {
                    val jsonEventArray = jsonObject.getJSONArray("allowedEvents")
                    brazeItemList = LinkedHashMap()
                    for (i in 0 until jsonEventArray.length()) {
                        val event = jsonEventArray.getString(i)
                        // A name listed twice keeps its later index; for example, ["a","b","a"]
                        // gives a=2 and b=1.
                        brazeItemList!![event] = i
                        Logger2.logDebug("Event: [$event]")
                    }
                } else Logger2.logWarning("allowedEvents missing from Braze download")
                if (jsonObject.has("allowedTraits")) {
                    val jsonTraitArray = jsonObject.getJSONArray("allowedTraits")
                    brazeAllowedTraits = LinkedHashMap()
                    for (i in 0 until jsonTraitArray.length()) {
                        val trait = jsonTraitArray.getString(i)
                        brazeAllowedTraits!![trait] = i
                        Logger2.logDebug("Trait: [$trait]")
                    }
                } else Logger2.logWarning("allowedTraits missing from Braze download")
                LifecycleScopes.sharedPreferences(context, false)?.edit()?.let {
                    it.putString("braze_json_config", jsonString)
                    it.apply()
                }
                // Saving a downloaded configuration also marks the session timeout as not custom.
                LifecycleScopes.sharedPreferences(context, false)?.edit()?.let {
                    it.putBoolean("custom_braze_session_timeout", false)
                    it.apply()
                }
                // During init this queue is still null, because it is created only after
                // updateList returns. So properties are flushed only on later updates.
                brazeUserProperties?.let { queue ->
                    Logger2.logDebug("[BRAZE][WHITELIST][TRAITS] Empty property queue of %d entries", queue.size)
                    if (queue.size > 0) {
                        val allowedTraits = ArrayList<String>()
                        for (entry: MutableMap.MutableEntry<String, String> in queue) {
                            val key = entry.key
                            val value = entry.value
                            App.brazeWhitelist!!.brazeAllowedTraits!!.entries
                                .mapTo(allowedTraits) { it.key }
                            ActionModeCallback2(App.brazeSdk).setTrait(key, value, allowedTraits)
                        }

                        brazeUserProperties = LinkedHashMap()
                    }
                }
                initComplete = true
                Logger2.logDebug("We saved json $jsonString")
            } else Logger2.logWarning("We don't have the label sessionTimeoutMinutes in the json")
        } catch (t: Throwable) {
            Logger2.logWarning("Json parsing error: ${t.message}")
            Logger2.logWarning(jsonString)
        }
    }

    init {
        val jsonString: String? = LifecycleScopes.sharedPreferences(context, false)?.getString("braze_json_config", "")
        val isTimeoutCustom: Boolean = LifecycleScopes.sharedPreferences(context, false)?.getBoolean("custom_braze_session_timeout", false) ?: false

        jsonString?.let {
            Logger2.logDebug("Loaded shared pref json [$jsonString]")

            if (jsonString.isNotEmpty()) {
                updateList(jsonString)
            }
        }

        brazeUserProperties = LinkedHashMap()
    }
}

/*
 * Stand-in for the messaging SDK's event properties (com.braze, not served): the key/value pairs
 * sent with a custom event.
 */
package com.braze.models.outgoing

import org.json.JSONObject

class BrazeProperties @JvmOverloads constructor(properties: Map<String, *>? = null) {
    private val json = JSONObject()

    init {
        properties?.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
    }

    fun forJsonPut(): JSONObject = json

    override fun toString(): String = json.toString()
}

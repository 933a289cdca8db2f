/*
 * Stand-in for the messaging SDK's user (com.braze, not served): the external id and the custom
 * attributes set on it.
 */
package com.braze

class BrazeUser internal constructor(val userId: String) {
    val customAttributes: MutableMap<String, String> = LinkedHashMap()

    fun setCustomUserAttribute(key: String, value: String): Boolean {
        if (key.isBlank()) return false
        customAttributes[key] = value
        return true
    }
}

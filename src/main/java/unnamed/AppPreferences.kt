/*
 * Wraps one JSON object of settings and looks each one up by an enum constant's name, so any enum
 * can serve as a key. The typed getters fall back when a key is missing or its value does not fit:
 * false for booleans, 0 for ints and floats, NaN for getDouble, null for strings, and an exception
 * from getRequiredSetting. The many aliases of isEnabled, getString and getInt behave exactly like
 * the methods they call.
 */
package unnamed

import org.json.JSONObject

/**
 * The country configuration that App loads at start from assets/config/<configFileName>: one flat
 * JSON object whose keys are the names of the configuration enums (AppSetting, ConfigTag).
 */
class AppPreferences {
    var configFileName: String = "CN_bld_cfg.json"
    var json: JSONObject = JSONObject()

    val jsonObject: JSONObject
        get() = json

    /** Keeps the parsed configuration; an empty object is no configuration. */
    fun load(jsonObject: JSONObject): Boolean {
        // The object is kept even when it is empty, so has and the getters then answer as if
        // nothing were set.
        json = jsonObject
        return jsonObject.length() > 0
    }

    fun has(key: Enum<*>): Boolean = json.has(key.name)

    fun isEnabled(key: Enum<*>): Boolean = json.optBoolean(key.name, false)
    fun isConfigEnabled(key: Enum<*>): Boolean = isEnabled(key)
    fun isFeatureEnabled(key: Enum<*>): Boolean = isEnabled(key)
    fun hasFeature(key: Enum<*>): Boolean = isEnabled(key)
    fun getBoolean(key: Enum<*>): Boolean = isEnabled(key)

    /** The setting as a number; NaN when it is missing or not a number. */
    fun getDouble(key: Enum<*>): Double = json.optDouble(key.name)

    /**
     * The has check is what gives null for a missing key, because optString alone would return an
     * empty string; a non-string value comes back in its string form, so true reads as "true".
     */
    fun getString(key: Enum<*>): String? = if (json.has(key.name)) json.optString(key.name) else null
    fun getValue(key: Enum<*>): String? = getString(key)
    fun getConfig(key: Enum<*>): String? = getString(key)
    fun getConfigValue(key: Enum<*>): String? = getString(key)
    fun getSetting(key: Enum<*>): String? = getString(key)
    fun getSettingValue(key: Enum<*>): String? = getString(key)

    /** A setting the app cannot run without. */
    fun getRequiredSetting(key: Enum<*>): String =
        getString(key) ?: throw IllegalStateException("Missing configuration setting " + key.name)

    /**
     * optInt also converts numeric strings and truncates fractions, so 2.7 or "2.7" reads as 2.
     */
    fun getInt(key: Enum<*>): Int = json.optInt(key.name, 0)
    fun getNumber(key: Enum<*>): Int = getInt(key)
    /**
     * Read as a double and then narrowed, so any precision beyond a float's is lost.
     */
    fun getFloat(key: Enum<*>): Float = json.optDouble(key.name, 0.0).toFloat()
    fun getThreshold(key: Enum<*>): Float = getFloat(key)
}

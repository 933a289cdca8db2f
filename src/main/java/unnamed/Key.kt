/*
 * Collects unrelated operations behind one interface: building a ModelLoader from a
 * LoaderRegistry, copying a byte range, reading and writing SharedPreferences entries, and
 * run-state calls with no results.
 */
package unnamed

import android.content.SharedPreferences

/**
 * The remaining roles of a shared variant instance: the loader it makes, byte copying, a float
 * preference, and its run-state calls.
 */
interface Key {
    fun createModelLoader(registry: LoaderRegistry): ModelLoader
    fun copyBytes(offset: Int, length: Int, array: ByteArray): ByteArray
    fun getFloatPref(key: String, preferences: SharedPreferences, defaultValue: Any?): Any
    fun setPref(key: String, value: Any?, editor: SharedPreferences.Editor)
    fun flush()
    fun request()
    fun setMode(i: Int)
    fun isErrorType(): Boolean
    fun setDepth(i: Int)
    fun setFlag(newFlag: Boolean)
    fun yieldInProgress()
    fun onExit()
}

/*
 * An extension on any value, including null, which prints as null.
 */
package unnamed

/** Logs a named value of a decision, e.g. "isUserAMinor = false". */
fun Any?.logValue(name: String) {
    Logger2.debug("%s = %s", name, this)
}

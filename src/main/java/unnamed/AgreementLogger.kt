/*
 * Adds the "[Agreements]" prefix to every agreement-flow message, passing the message as the
 * single format argument. log and info write at info level, and debug writes at debug level.
 */
package unnamed

/** The agreements' log: every line goes to the app log with an "[Agreements]" prefix. */
class AgreementLogger {
    fun log(message: String?) {
        Logger2.info("[Agreements] %s", message)
    }

    fun info(message: String?) = log(message)

    fun debug(message: String?) {
        Logger2.debug("[Agreements] %s", message)
    }
}

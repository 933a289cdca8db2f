/*
 * Stand-in for the messaging SDK's logger (com.braze, not served): holds the log level the app sets.
 */
package com.braze.support

object BrazeLogger {
    @JvmStatic
    var logLevel = 4
}

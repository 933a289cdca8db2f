/*
 * Two-value enum naming a direction: FORWARD or BACKWARD.
 */
package com.torvodor.app.util.extensions

enum class Direction {
    FORWARD, BACKWARD
}

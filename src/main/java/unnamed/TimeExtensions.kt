/*
 * Kotlin extension shortcuts that just return the underlying millisecond values.
 */
package unnamed

import org.joda.time.DateTime
import org.joda.time.Duration

fun DateTime.toMillis(): Long = TimeUtils.toMillis(this)

fun Duration.toDurationMillis(): Long = millis

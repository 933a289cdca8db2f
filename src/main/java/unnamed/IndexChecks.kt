package unnamed

/** True when the list exists and has an element at [index]. */
fun List<*>?.isValidIndex(index: Int): Boolean = this != null && index in indices

/** Returns this value, or throws IllegalArgumentException with [message] when it is null. */
fun <T : Any> T?.requireNotNull(message: String): T = kotlin.requireNotNull(this) { message }

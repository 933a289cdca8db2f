package unnamed

/** A provided type and whether it is provided as part of a set; providers are looked up by it. */
data class ProvidedKey(val type: Any?, val isSet: Boolean)

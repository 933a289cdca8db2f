/*
 * Declares an exception type that carries only a caller-supplied message.
 */
package com.torvodor.app.exceptions

class DecoderException(
    message: String,
) : Exception(message) {
    companion object {
        /**
         * Fixed serialization version keeps serialized instances readable across builds.
         */
        private const val serialVersionUID = 1L
    }
}

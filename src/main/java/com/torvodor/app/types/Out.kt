/*
 * Mutable single-value box; of() without an argument holds null.
 */
package com.torvodor.app.types

data class Out<T>(@JvmField var value: T) {

    companion object {
        @JvmStatic
        fun <T> of(): Out<T?> = Out(null)

        @JvmStatic
        fun <T> of(value: T): Out<T> = Out(value)
    }
}

/*
 * Trims surrounding whitespace from a string as a (String) -> String function.
 */
package com.torvodor.app.core

object JsonConfigStringTrim : Function1<String, String> {
    override fun invoke(s: String): String = s.trim()
}

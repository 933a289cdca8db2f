/*
 * Declares the failure hook of a JSON reader; the hint defaults to empty.
 */
package unnamed

/** A JSON reader that stops on malformed input, naming the problem and how to allow it. */
interface JsonTokenReader {
    fun fail(message: String, hint: String = ""): Nothing
}

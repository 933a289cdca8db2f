/*
 * Scans a JSON string with one cursor: peekNextToken skips whitespace and classifies the next
 * character without consuming it, so parsers peek to choose a branch and then call the matching
 * consume method, which moves the cursor past what it reads. Every error goes through fail with
 * the cursor position.
 */
package unnamed

import kotlinx.serialization.SerializationException

/**
 * Reads JSON text token by token. Token classes: 0 a literal (number, true, false, null), 1 a
 * string, 4 comma, 5 colon, 6 begin object, 7 end object, 8 begin array, 9 end array, 10 end of
 * input.
 */
class JsonLexer(private val source: String) {
    /**
     * Index of the next unread character, shared by every method and quoted in each error.
     */
    @JvmField
    var position: Int = 0

    private fun skipWhitespace() {
        while (position < source.length && source[position].isWhitespace()) {
            position++
        }
    }

    /**
     * Classifies by one character; anything not structural or a quote counts as a literal,
     * including letters, digits and minus.
     */
    private fun tokenClass(c: Char): Byte = when (c) {
        '"' -> 1
        ',' -> 4
        ':' -> 5
        '{' -> 6
        '}' -> 7
        '[' -> 8
        ']' -> 9
        else -> 0
    }

    /** The class of the next token, which stays unread. */
    fun peekNextToken(): Byte {
        skipWhitespace()
        // End of input yields class 10 instead of an exception.
        return if (position >= source.length) 10 else tokenClass(source[position])
    }

    /** Reads one structural token (comma, colon, brace, bracket) of the expected class. */
    fun consumeNextToken(expected: Byte) {
        if (peekNextToken() != expected) {
            fail("Expected token $expected")
        }
        // A single step is enough because structural tokens and the opening quote are one
        // character each; consumeString relies on this to pass its quote.
        position++
    }

    /** Reads a quoted string with its escapes. */
    fun consumeString(): String {
        consumeNextToken(1)
        val sb = StringBuilder()
        while (true) {
            if (position >= source.length) fail("Unterminated string")
            val c = source[position++]
            when (c) {
                '"' -> return sb.toString()
                '\\' -> {
                    if (position >= source.length) fail("Unterminated escape")
                    // Named escapes map to control characters; any other escaped character, such
                    // as a quote, backslash or slash, is kept as it is.
                    when (val e = source[position++]) {
                        'b' -> sb.append('\b')
                        'f' -> sb.append('\u000c')
                        'n' -> sb.append('\n')
                        'r' -> sb.append('\r')
                        't' -> sb.append('\t')
                        'u' -> {
                            if (position + 4 > source.length) fail("Unterminated escape")
                            sb.append(source.substring(position, position + 4).toInt(16).toChar())
                            position += 4
                        }
                        else -> sb.append(e)
                    }
                }
                else -> sb.append(c)
            }
        }
    }

    /** Reads an unquoted literal up to the next whitespace or structural character. */
    fun consumeLiteral(): String {
        skipWhitespace()
        val start = position
        // Stops at whitespace or any character tokenClass marks non-zero, so in 12,3 the literal
        // is 12 and the comma is left for the next peek.
        while (position < source.length && !source[position].isWhitespace() && tokenClass(source[position]) == 0.toByte()) {
            position++
        }
        if (start == position) fail("Expected a literal")
        return source.substring(start, position)
    }

    fun fail(message: String): Nothing {
        throw SerializationException("$message at position $position of the JSON input")
    }
}

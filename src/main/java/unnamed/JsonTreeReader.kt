/*
 * Builds kotlinx.serialization JsonElement trees by recursive descent over the shared lexer: read
 * peeks one token to choose a reader, and the array and object readers call read for each element,
 * so each nesting level adds a call frame.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * Builds JsonElement trees from the tokens of a [JsonLexer].
 */
class JsonTreeReader(@JvmField val lexer: JsonLexer) {

    /** Reads the next element of whatever kind. */
    fun read(): JsonElement = when (lexer.peekNextToken().toInt()) {
        // Only a string, literal, { or [ can start an element; a comma, colon, closing bracket or
        // end of input fails, which also rejects a trailing comma as in [1,].
        1 -> readValue(true)
        0 -> readValue(false)
        6 -> readObjectBody()
        8 -> readArray()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }

    /** A string (quoted) or a literal kept as written; the literal null is JsonNull. */
    @OptIn(ExperimentalSerializationApi::class)
    fun readValue(isString: Boolean): JsonPrimitive {
        if (isString) {
            return JsonPrimitive(lexer.consumeString())
        }
        val literal = lexer.consumeLiteral()
        // Other literals keep their raw text, so 1.50 keeps its trailing zero.
        return if (literal == "null") JsonNull else JsonUnquotedLiteral(literal)
    }

    fun readArray(): JsonElement {
        lexer.consumeNextToken(8)
        val elements = ArrayList<JsonElement>()
        // Handled first because the loop always reads an element before looking for a separator.
        if (lexer.peekNextToken() == 9.toByte()) {
            lexer.consumeNextToken(9)
            return JsonArray(elements)
        }
        while (true) {
            elements.add(read())
            if (lexer.peekNextToken() == 4.toByte()) {
                lexer.consumeNextToken(4)
            } else {
                // Anything other than a comma or ] after an element fails here, e.g. [1 2].
                lexer.consumeNextToken(9)
                return JsonArray(elements)
            }
        }
    }

    private fun readObjectBody(): JsonObject {
        lexer.consumeNextToken(6)
        val content = LinkedHashMap<String, JsonElement>()
        if (lexer.peekNextToken() == 7.toByte()) {
            lexer.consumeNextToken(7)
            return JsonObject(content)
        }
        while (true) {
            val key = lexer.consumeString()
            lexer.consumeNextToken(5)
            // A repeated key replaces the earlier value but keeps its first position in the
            // insertion order.
            content[key] = read()
            if (lexer.peekNextToken() == 4.toByte()) {
                lexer.consumeNextToken(4)
            } else {
                lexer.consumeNextToken(7)
                return JsonObject(content)
            }
        }
    }

    companion object {
        /** Reads an object; its members are read by [reader] itself. */
        @JvmStatic
        suspend fun readObject(reader: JsonTreeReader, scope: DeepRecursiveScope<Unit, JsonElement>): JsonObject =
            reader.readObjectBody()
    }
}

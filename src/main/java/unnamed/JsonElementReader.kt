package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * Reads the next element according to the next token; objects are read recursively.
 */
suspend fun JsonElementReader(scope: DeepRecursiveScope<Unit, JsonElement>, tc: JsonTreeReader): JsonElement = when (tc.lexer.peekNextToken().toInt()) {
    // Any token code not matched here fails with the unexpected-token error.
    1 -> tc.readValue(true)
    0 -> tc.readValue(false)
    6 -> JsonTreeReader.readObject(tc, scope)
    8 -> tc.readArray()
    else -> tc.lexer.fail("Can't begin reading element, unexpected token")
}

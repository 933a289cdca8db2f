package unnamed

import kotlinx.serialization.json.b

/**
 * Reads the next element according to the next token; objects are read recursively.
 */
suspend fun JsonElementReader(scope: cx, tc: q): b = when ((tc.d as Dc0).t().toInt()) {
    // Any token code not matched here fails with the unexpected-token error.
    1 -> tc.k(true)
    0 -> tc.k(false)
    6 -> q.d(tc, scope) as b
    8 -> tc.j()
    else -> (tc.d as Dc0).q("Can't begin reading element, unexpected token")
}

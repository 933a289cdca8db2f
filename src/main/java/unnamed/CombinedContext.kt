/*
 * Stores a coroutine context as a left-leaning chain of nodes: each node holds one element, with
 * everything added before it on its left, ending in a plain element. Lookups walk from the newest
 * element leftwards, while fold visits elements oldest first, so plus and toString see them in
 * insertion order. Adding replaces any element with the same key and keeps a continuation
 * interceptor at the end. Two chains are equal when they have the same length and every element of
 * one is found in the other, whatever the order.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: Element
) : CoroutineContext, Serializable {

    /**
     * Returns the first match walking back from the newest element; the final non-chain left is
     * asked directly, so a miss there yields null.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // A match here means dropping this node leaves exactly the left side.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Nothing was removed further left, so the same instance is kept.
            newLeft === left -> this
            // Example: removing A's key from [A, B] empties the left, so B alone is returned
            // instead of a chain with an empty side.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
        context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else {
                // make sure interceptor is always last in the context (and thus is fast to get when present)
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }

    private fun size(): Int {
        var cur = left
        // Starts at 2 because this node and a non-chain left each hold one element; [A, B, C]
        // counts 2, then 3, then stops at A.
        var size = 2
        while (true) {
            if (cur !is CombinedContext) return size
            size++
            cur = cur.left
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext &&
                other.size() == size() &&
                other.containsAll(this)

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The first node of a chain is a plain element, not a chain.
                return contains(next as Element)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}

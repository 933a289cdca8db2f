/*
 * A lazy iterator over a GeneratorSequence: the initializer yields the first value, step derives
 * each later one from the previous, and the first null ends the iteration; hasNext and next both
 * compute the pending value on demand.
 */
package unnamed

import java.util.NoSuchElementException

internal class GeneratorIterator(
    private val sequence: GeneratorSequence
) : Iterator<Any> {
    private var nextValue: Any? = null

    // -2: not started, -1: next value must be computed, 0: exhausted, 1: next value ready
    private var state = -2

    private fun computeNext() {
        // State -2 calls the initializer only once, and later steps receive the last non-null
        // value.
        nextValue = if (state == -2) sequence.initializer.invoke() else sequence.step.invoke(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) {
            computeNext()
        }
        if (state == 0)
            throw NoSuchElementException()
        val result = nextValue as Any
        // Marking -1 defers computing the following value until hasNext or next is called again.
        state = -1
        return result
    }
}

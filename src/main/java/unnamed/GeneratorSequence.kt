/*
 * Wraps the two lambdas as a Sequence; each iterator() call starts a fresh GeneratorIterator over
 * them.
 */
package unnamed

/** A sequence given by its first value and the step to each next one; it ends at the first null. */
internal class GeneratorSequence(
    val initializer: () -> Any?,
    val step: (Any) -> Any?
) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = GeneratorIterator(this)
}

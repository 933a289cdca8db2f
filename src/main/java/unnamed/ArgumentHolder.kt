/*
 * Exposes the single TypeArgumentRef that an implementing object holds.
 */
package unnamed

/**
 * Something that holds one type argument.
 */
interface ArgumentHolder {
    val argument: TypeArgumentRef
}

/*
 * Interface exposing one property: the SimpleTypeNode that this type wraps.
 */
package unnamed

/**
 * A type that wraps another simple type (a definitely-not-null type); original is the wrapped one.
 */
interface DelegateType {
    val original: SimpleTypeNode
}

/*
 * Builds placeholder types whose constructor is flagged as an error; category
 * INTERSECTION_OF_ERROR_TYPES with text "A & B" gives the name "[Error type:
 * INTERSECTION_OF_ERROR_TYPES A & B]".
 */
package unnamed

/**
 * Makes error types: a simple type whose constructor is marked as an error.
 */
object ErrorTypeBuilder {
    fun create(category: ErrorTypeCategory, text: String): SimpleTypeNode =
        BasicSimpleType(BasicTypeConstructor("[Error type: $category $text]", isError = true), emptyList(), false)
}

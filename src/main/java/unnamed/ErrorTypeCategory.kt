/*
 * The reasons ErrorTypeBuilder.create accepts; the constant's name becomes part of the error
 * type's text.
 */
package unnamed

/**
 * Why an error type was made.
 */
enum class ErrorTypeCategory {
    INTERSECTION_OF_ERROR_TYPES
}

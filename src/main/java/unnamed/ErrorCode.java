/*
 * Lists the single error code the transport reports.
 */
package unnamed;

/**
 * The transport's connection error codes.
 */
public enum ErrorCode {
    INTERNAL_ERROR
}

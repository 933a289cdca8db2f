/*
 * Three call styles, with ordinals that follow the declaration order.
 */
package unnamed;

/**
 * How a stub calls: waiting on the caller's thread, through a future, or with callbacks.
 */
public enum InvocationMode {
    BLOCKING,
    FUTURE,
    ASYNC
}

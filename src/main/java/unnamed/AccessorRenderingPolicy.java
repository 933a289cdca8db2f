/*
 * Ordinals follow declaration order, so inserting a constant shifts the ones after it.
 */
package unnamed;

/**
 * How property accessors are rendered: as their property, as functions, or not at all.
 */
public enum AccessorRenderingPolicy {
    PRETTY,
    DEBUG,
    NONE
}

/*
 * Declares a ScopedListener subtype that adds no members of its own.
 */
package unnamed;

public interface ScopedEmitter extends ScopedListener {}

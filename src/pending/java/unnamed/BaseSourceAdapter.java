/*
 * Abstract base joining SourceListener and SourceOwner without adding members of its own.
 */
package unnamed;

public abstract class BaseSourceAdapter implements SourceListener, SourceOwner {
}

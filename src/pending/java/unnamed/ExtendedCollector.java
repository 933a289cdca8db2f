/*
 * Interface that extends ReadOnlyIterator and declares no members of its own.
 */
package unnamed;

public interface ExtendedCollector extends ReadOnlyIterator
{
}

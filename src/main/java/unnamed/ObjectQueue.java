/*
 * Minimal queue contract for arbitrary objects: offer adds, poll removes, isEmpty tests and clear
 * empties.
 */
package unnamed;

public interface ObjectQueue
{
    Object poll();
    boolean offer(Object task);

    boolean isEmpty();

    void clear();
}

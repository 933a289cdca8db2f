/*
 * Random-access List contract with one extra operation that yields another list of this type from
 * an element count.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyIntList extends List, RandomAccess {
    ReadOnlyIntList trimTo(int numElements);
}

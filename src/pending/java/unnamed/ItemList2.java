/*
 * Combines List and ReadOnlyIterator in one interface, adding no members.
 */
package unnamed;

import java.util.List;

public interface ItemList2 extends List, ReadOnlyIterator
{

}

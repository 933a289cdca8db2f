/*
 * Abstract list base marked RandomAccess that builds its AbstractCollectionBase parent with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractCollectionBase implements RandomAccess, ListMarker {
    protected AbstractRandomAccessList() {
        super(false);
    }
}

/*
 * EventBarData subclass that only hands an ArrayList to the parent constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListWrapper extends EventBarData {
    public ArrayListWrapper(ArrayList arrayList) {
        super(arrayList);
    }
}

/*
 * Extends List with indexed lookup, a reversed form and change-listener registration.
 */
package unnamed;

import java.util.List;

public abstract interface ObservableList extends List {
    List asList();
    Object elementAt(int index);
    void register(ChangeListener observer);

    ObservableList reverse();
}

/*
 * Contract for code that holds a set of selected items, with hooks for lifecycle, model and
 * listener wiring, saving and restoring state, and committing or cancelling a selection.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public interface SelectionCallbacks {
    void reset();

    void onStart();

    void onStop();

    void setModel(SelectionModel model);

    void setItems(Set items);

    void clearItems();

    void notifyChanged();

    boolean isEmpty();

    Set getItems();

    boolean isSelectable();

    void restoreState(LinkedHashSet linkedHashSet);

    void saveState();

    void commit();

    void cancel();

    void setListener(SelectionListener listener);
}

/*
 * Callbacks across an action mode's life: creation with its menu, preparation, item clicks and
 * destruction.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(VisibilityMode actionMode, android.view.MenuItem menuItem);
    boolean onCreateActionMode(VisibilityMode actionMode, Menu menu);
    void onDestroyActionMode(VisibilityMode actionMode);
    boolean onPrepareActionMode(VisibilityMode actionMode, dk0 menu);
}

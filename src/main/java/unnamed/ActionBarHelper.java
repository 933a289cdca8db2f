/*
 * Hides both the support-library action bar and the platform action bar of the given activity, but
 * only when that activity is an InsulinPenListActivity; for any other activity, or for null,
 * nothing is hidden.
 */
package unnamed;

import android.app.ActionBar;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;

public final class ActionBarHelper {
    public static void hideActionBar(androidx.fragment.app.FragmentActivity activity) {
        androidx.appcompat.app.ActionBar actionBar;
        ActionBar legacyActionBar = null;
        // A failed instanceof check, including one on a null activity, leaves this null, and that
        // skips both hide calls below.
        InsulinPenListActivity insulinPenListActivity = activity instanceof InsulinPenListActivity ? (InsulinPenListActivity) activity : null;
        if (insulinPenListActivity != null) {
            actionBar = insulinPenListActivity.getSupportActionBar();
        } else {
            actionBar = null;
        }
        if (actionBar != null) {
            actionBar.hide();
        }
        if (insulinPenListActivity != null) {
            legacyActionBar = insulinPenListActivity.getActionBar();
        }
        if (legacyActionBar != null) {
            legacyActionBar.hide();
        }
    }
}

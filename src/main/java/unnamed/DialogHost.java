/*
 * Keeps only the activity, so the dialog's button handler can close it later; it holds that
 * activity as long as it lives.
 */
package unnamed;

import android.app.Activity;

/** The owner of a dialog whose button closes the activity that showed it (DialogClickHandler kind 4). */
public class DialogHost {
    public final Activity activity;

    public DialogHost(Activity activity) {
        this.activity = activity;
    }
}

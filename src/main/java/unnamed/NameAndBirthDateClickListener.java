/*
 * One listener class serves two buttons: the activity and the kind are fixed at construction, and
 * onClick dispatches on the kind to the activity.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

/** Clicks on the name and birth date screen: kind 0 opens the date picker, kind 1 submits. */
public final class NameAndBirthDateClickListener implements View.OnClickListener {
    public final NameAndBirthDateActivity activity;
    public final int kind;

    public NameAndBirthDateClickListener(NameAndBirthDateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0, not only 1, submits.
        if (kind == 0) {
            activity.showDatePicker();
        } else {
            activity.submitDetails();
        }
    }
}

/*
 * Only afterTextChanged does any work, and the other two TextWatcher callbacks are empty. target
 * is untyped and cast according to kind, so the constructor's kind must match the object passed
 * with it, or the first edit throws ClassCastException.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.torvodor.app.ui.account.ParentPasswordActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

/**
 * One watcher for several fields; kind picks the work after each change: 1 hides the pen name
 * error, 2 clears the zip code error, 3 enables the parent password submit while text is
 * entered, 4 filters the country list by the text.
 */
public final class NameTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public NameTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Kind 0, like any value outside 1 to 4, is accepted by the constructor but throws
        // IllegalArgumentException on the first text change.
        switch (kind) {
            case 1:
                ((IPSettingsNameFragment) target).binding.errorView.setVisibility(View.GONE);
                return;
            // Passing null to setError removes the error shown on the layout.
            case 2:
                ((NameAndBirthDateActivity) target).zipCodeLayout.setError(null);
                return;
            // A null submit button just skips the update; for example, deleting the last character
            // makes the length 0 and disables submit.
            case 3: {
                ParentPasswordActivity activity = (ParentPasswordActivity) target;
                if (activity.getSubmitButton() != null) {
                    activity.getSubmitButton().setEnabled(s.length() > 0);
                }
                return;
            }
            // Filter.filter runs on a worker thread, so the list updates after this method has
            // returned.
            case 4:
                ((ArrayAdapter<?>) target).getFilter().filter(s);
                return;
            default:
                throw new IllegalArgumentException("No text watcher of kind " + kind);
        }
    }
}

/*
 * Abstract data-binding holder that keeps direct references to a submit button and a password
 * field, plus an AccountDeletionModel that is set after construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class ActivityFormBinding extends androidx.databinding.ViewDataBinding {

    public final Button submitButton;
    public AccountDeletionModel viewModel;
    public final EditText passwordField;

    public ActivityFormBinding(Object obj, View view,
                               Button button,
                               EditText editText) {
        super(obj, view, 2);

        this.submitButton = button;
        this.passwordField = editText;
    }
}

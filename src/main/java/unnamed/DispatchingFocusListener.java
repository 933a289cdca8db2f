/*
 * One listener class serves four forms. On gaining focus it casts target according to kind and
 * opens that owner's picker.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.account.AccountProfileUpdateActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

/** Opens a field's picker when the field gains focus; kind selects the field's owner. */
public final class DispatchingFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public DispatchingFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing, so leaving a field does not reopen its picker.
        if (!hasFocus) {
            return;
        }
        // target must match the kind: an AccountProfileUpdateActivity for 0, a GenderPicker for 1,
        // a NameAndBirthDateActivity for 2 and a CountryPickerField for any other kind. Otherwise
        // the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((AccountProfileUpdateActivity) target).showDatePicker();
                break;
            case 1:
                ((GenderPicker) target).showGenderDialog();
                break;
            case 2:
                ((NameAndBirthDateActivity) target).showDatePicker();
                break;
            default:
                ((CountryPickerField) target).showPlaceOfBirthPicker();
                break;
        }
    }
}

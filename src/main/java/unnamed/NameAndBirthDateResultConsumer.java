/*
 * A consumer that reads the entered fields off the activity when the result arrives, so it sends
 * the form as it is at that moment, not as it was when the check started. The extras it builds go
 * to RegistrationActivity through ActivityLauncher.startLoggedActivity.
 */
package unnamed;

import android.content.Intent;

import com.torvodor.app.ui.account.RegistrationActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The minor check's outcome on the name and birth date screen. Kind 0 gets the answer and opens
 * the registration form with the entered details (a minor's form asks for the guardian too);
 * kind 1 gets a failure and shows the network error dialog.
 */
public final class NameAndBirthDateResultConsumer implements Consumer<Object> {
    public final NameAndBirthDateActivity activity;
    public final int kind;

    public NameAndBirthDateResultConsumer(NameAndBirthDateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // Any kind other than 0 takes the result as a Throwable, so it must be one or the cast
        // throws.
        if (kind != 0) {
            NetworkErrorDialogs.showNetworkErrorDefault(activity, (Throwable) result, null);
            return;
        }
        Intent intent = new Intent(activity, RegistrationActivity.class);
        // For kind 0 the result must be a Boolean, or the cast throws ClassCastException.
        intent.putExtra("isMinor", (Boolean) result);
        intent.putExtra("countryCode", activity.countryCode);
        // Names are trimmed, so spaces typed around them are not passed on.
        intent.putExtra("firstName", activity.firstNameField.getText().toString().trim());
        intent.putExtra("lastName", activity.lastNameField.getText().toString().trim());
        intent.putExtra("dateOfBirth", activity.dateOfBirth);
        // Gender is added only when a picker exists and something is selected; the extra is the
        // first element of that selection.
        if (activity.genderPicker != null && activity.genderPicker.selected != null) {
            intent.putExtra("gender", activity.genderPicker.selected.first);
        }
        // Place of birth and zip code are added together and only when a country is selected, so a
        // zip code typed without a country is dropped.
        if (activity.placeOfBirthController != null && activity.placeOfBirthController.selectedCountry != null) {
            intent.putExtra("placeOfBirth", ((CountryEntry) activity.placeOfBirthController.selectedCountry).code);
            intent.putExtra("zipCode", activity.zipCodeField.getText().toString().trim());
        }
        ActivityLauncher.startLoggedActivity(intent, activity, 1);
    }
}

/*
 * One item-click listener serves two picker dialogs. It reads the tapped adapter item, stores it
 * on the picker, writes its text into the picker's field and dismisses the dialog. The adapter
 * must hold StringPairs for kind 0 and CountryEntries otherwise, or the casts throw.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A pick in a picker dialog's list: stores the picked item in the picker, shows it in the field
 * and closes the dialog. Kind 0 is the gender picker, kind 1 the place-of-birth picker.
 */
public final class DispatchingItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter adapter;
    public final Object picker;
    public final int kind;

    public DispatchingItemClickListener(ArrayAdapter adapter, Object picker, int kind) {
        this.adapter = adapter;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            GenderPicker genderPicker = (GenderPicker) picker;
            // position indexes the adapter, so the item is the row that was tapped.
            StringPair gender = (StringPair) adapter.getItem(position);
            genderPicker.selected = gender;
            // The field may be null. The choice is still stored and the dialog still closes.
            if (genderPicker.genderField != null) {
                genderPicker.genderField.setText(gender.second);
            }
            // The dialog closes last, after the pick has been stored.
            genderPicker.genderDialog.dismiss();
            return;
        }
        // Every kind other than 0 takes the place-of-birth path.
        CountryPickerField countryPicker = (CountryPickerField) picker;
        CountryEntry country = (CountryEntry) adapter.getItem(position);
        // The country is stored before the zip-code check runs, and that check sets the visibility
        // of both the input and its layout.
        countryPicker.selectedCountry = country;
        ((EditText) countryPicker.countryInput).setText(country.name);
        // The zip code field is shown only for the countries configured to ask for it.
        int visibility = countryPicker.shouldShowZipCode() ? View.VISIBLE : View.GONE;
        ((EditText) countryPicker.placeOfBirthInput).setVisibility(visibility);
        ((TextInputLayout) countryPicker.countryLayout).setVisibility(visibility);
        ((Dialog) countryPicker.placeOfBirthDialog).dismiss();
    }
}

/*
 * Turns an EditText into a tap-to-choose gender field backed by a small list dialog. The
 * constructor builds three StringPair entries, each pairing a fixed key with its localized label
 * from resources, logs them, and, when a field is given, makes it visible, blocks typing and
 * routes its focus and click events to dispatching listeners that hold this picker.
 * showGenderDialog builds a new Dialog on each call, keeps it in genderDialog, shows it and fills
 * its list view from the same entries, with item clicks going to a listener given the adapter and
 * this picker.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldalin.app.cn.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class GenderPicker {
    public static final GenderPickerCompanion Companion =
            new GenderPickerCompanion();


    public final Context context;
    public final EditText genderField;
    public StringPair selected;
    /**
     * Fixed order male, female, other; the dialog's ArrayAdapter uses this list directly, so a
     * clicked position indexes straight into it.
     */
    public final ArrayList genders;

    public Dialog genderDialog;

    /**
     * editText may be null: the picker then only builds its list and attaches nothing. A null
     * context throws from the check below.
     */
    public GenderPicker(Context context, EditText editText) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.genderField = editText;
        this.genders = new ArrayList();
        String string = context.getString(R.string.male);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.male)");
        StringPair male = new StringPair();
        // first is a key that stays the same in every locale, while second is the label read from
        // resources for the current locale.
        male.first = "male";
        male.second = string;
        this.genders.add(male);
        String string2 = context.getString(R.string.female);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.female)");
        StringPair female = new StringPair();
        female.first = "female";
        female.second = string2;
        this.genders.add(female);
        String string3 = context.getString(R.string.genderOther);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.genderOther)");
        StringPair other = new StringPair();
        other.first = "genderOther";
        other.second = string3;
        this.genders.add(other);

        StringBuilder sb = new StringBuilder();
        sb.append("Gender fields parsed from strings.xml: ");
        // StringBuilder renders the list through each StringPair's toString().
        sb.append(this.genders);
        Logger2.log(sb.toString());
        if (editText != null) {
            editText.setVisibility(View.VISIBLE);
        }
        if (editText != null) {
            // With no key listener the text cannot be typed, so its value can only come from the
            // picker.
            editText.setKeyListener(null);
        }
        if (editText != null) {
            // Focus and click both lead here, so the dialog can be opened either by tabbing into
            // the field or by tapping it.
            editText.setOnFocusChangeListener(new DispatchingFocusListener(1,this));
        }
        if (editText != null) {
            editText.setOnClickListener(new DispatchingClickListener2(9,this));
        }
    }


    public final void showGenderDialog() {
        Logger2.log("Gender text field clicked");
        StringBuilder sb = new StringBuilder();
        sb.append("Showing Gender picker dialog");
        Logger2.log(sb.toString());
        Dialog dialog = new Dialog(this.context);
        // Each call replaces the previous dialog reference, so only the latest dialog is reachable
        // through this field.
        this.genderDialog = dialog;
        dialog.setContentView(R.layout.dialog_gender_spinner);
        Dialog sizedDialog = this.genderDialog;
        if (sizedDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genderDialog");
            throw null;
        }
        Window window = sizedDialog.getWindow();
        if (window != null) {
            // Width is a fixed 700 pixels; -2 is WRAP_CONTENT, so the height follows the list.
            window.setLayout(700, -2);
        }
        Dialog shownDialog = this.genderDialog;
        if (shownDialog != null) {
            shownDialog.show();
            Dialog dialog2 = this.genderDialog;
            if (dialog2 != null) {
                View findViewById = dialog2.findViewById(R.id.list_view);
                Intrinsics.checkNotNullExpressionValue(findViewById, "genderDialog.findViewById(R.id.list_view)");
                 ListView listView = (ListView) findViewById;
                // ArrayAdapter shows each StringPair using its toString(), in the simple spinner
                // dropdown row layout.
                ArrayAdapter genderAdapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_dropdown_item, this.genders);
                listView.setAdapter(genderAdapter);
                listView.setOnItemClickListener(new DispatchingItemClickListener(genderAdapter, this, 0));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("genderDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("genderDialog");
        throw null;
    }
}

/*
 * Applies the parent single-line transformation, then upper-cases its result with the locale held
 * in the field.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation extends SingleLineTransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence charSequence2 = super.getTransformation(charSequence, view);
        charSequence = null;
        if (charSequence2 != null) {
            // Converting through toString drops any text spans; a null result from the parent
            // passes through as null.
            charSequence = charSequence2.toString().toUpperCase(this.locale);
        }

        return charSequence;
    }
}

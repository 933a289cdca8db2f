/*
 * Builds one styled string per dose from a formatted amount and a unit label resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.jaldalin.app.cn.R;

/**
 * Texts of pen doses.
 */
public final class DoseTexts {
    private DoseTexts() {
    }

    /**
     * The dose with its unit label, the amount in bold: "4.5 units", "1 unit". A dose with an
     * error shows "--" in place of the amount.
     */
    public static SpannableString doseText(float value, Context context, boolean doseError) {
        String amount = doseError ? "--" : ViewBindings.formatDose(value);
        // Amounts at or below 1, such as 0.5, take the singular label, and 1.5 takes the plural. A
        // dose error always takes the plural.
        String label = context.getString(!doseError && value <= 1.0f ? R.string.unit : R.string.units_novo);
        SpannableString text = new SpannableString(amount + " " + label);
        // The span covers only the amount's characters, so the space and the label keep normal
        // weight; "--" is bold in the same way.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}

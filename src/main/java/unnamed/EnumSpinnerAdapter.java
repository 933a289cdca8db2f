/*
 * Spinner adapter that lists the constants of one enum and shows a localized label for each. The
 * enum is either passed in or chosen by mode among food, exercise and dose types. getLabel picks
 * the label lookup by mode and reads the text from the activity's string resources. Binding first
 * finds the row's TextView and sets the plain label; in mode 0 it then replaces that text with a
 * copy whose part before a dash is bold. Positions map to items after an optional header offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EnumSpinnerAdapter extends DropDownAdapter {

    /**
     * Number of rows before the first enum item: 1 only when hasNullHeader is set, and the
     * constructor fixes that flag to false, so this is 0.
     */
    public final int headerCount;

    /**
     * Set by bindPlainText for the row being bound; bindStyledText reads it right after, so the
     * plain binding must run first.
     */
    public TextView textView;

    public final boolean hasNullHeader;

    public final List<Enum<?>> items;

    public NotesEntryActivity activity;

    /**
     * The activity constructor loads FoodType for 1, ExerciseType for 2 and DoseType otherwise,
     * while getLabel maps 0 to dose, 1 to food and any other value to exercise labels. The other
     * constructors leave it at 0.
     */
    public int mode;

    @SuppressWarnings("rawtypes")
    public EnumSpinnerAdapter(NotesEntryActivity activity, Context context,
            int mode) {
        // The enum class is chosen from the mode argument before the field is assigned; for
        // example, mode 2 loads the ExerciseType constants.
        this(context, mode == 1 ? FoodType.class :
            mode == 2 ? ExerciseType.class : DoseType.class);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Adapts the constants of an enum class to an {@link android.widget.AdapterView}.
     */
    public EnumSpinnerAdapter(Context context, final Class<? extends Enum<?>> enumClass) {
        // getEnumConstants returns the constants in declaration order, and that order becomes the
        // row order.
        this(context, Arrays.asList(enumClass.getEnumConstants()));
    }

    public EnumSpinnerAdapter(Context context, List<Enum<?>> values) {
        super(context);
        {
            hasNullHeader = false;
            this.headerCount = hasNullHeader ? 1 : 0;
        }

        this.items = values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void bindView(Object item, int position, View convertView) {
        // Mode 0 goes straight to styled binding. Other modes go through bindDefault, which also
        // reaches bindStyledText, where the mode is checked again and only plain text is set.
        switch (mode) {
        case 0:
        	bindStyledText((Enum) item, position, convertView);
        	break;
        default:
            bindDefault(item, position, convertView);
        	break;
        }
    }

    @Override
    public final View newDropDownView(int position, ViewGroup parent) {
        // Drop-down rows use the app's own layout, and the closed spinner uses the platform item
        // layout; bindPlainText handles both text view ids.
        return inflater.inflate(R.layout.drop_down_list_item, parent, false);
    }

    @Override
    public final View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
    }

    public final void bindDefault(Object item, int position, View convertView) {
    	bindStyledText((Enum) item, position, convertView);
    }

    public void bindStyledText(Enum item, int position, View convertView) {
    	switch (mode) {
		case 0:
			Intrinsics.checkNotNullParameter(item, "item");
			// Sets the plain label first, so textView points at this row's view before the bold
			// version replaces its text.
			bindPlainText(item, position, convertView);
			
			int startIndex;
	        final SpannableStringBuilder str = new SpannableStringBuilder(getLabel(item));
			String text = str.toString();
			String sequence = text;
			
			// Bold the text before a hyphen, en dash or em dash
			int index = StringsKt.indexOf(sequence, '-', 0, true);
			// Example: in "Dose - 5u" the hyphen is at index 5, so characters 0 to 4 become bold.
			// The end index is exclusive, so the dash itself stays plain.
			if (index > -1) {
			    startIndex = 0;
			    
				str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Each dash kind is searched separately from index 0. If a label holds more than one
			// kind, the spans from 0 overlap, and the text before the furthest of these first
			// dashes ends up bold.
			int index2 = StringsKt.indexOf(sequence, (char) 8211, 0, true);
			if (index2 > -1) {
			    startIndex = 0;
			    
				str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			int index3 = StringsKt.indexOf(sequence, (char) 8212, 0, true);
			if (index3 > -1) {
			    startIndex = 0;
			    
				str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(str);
			return;
		default:
			bindPlainText(item, position, convertView);
			return;
		}
        
    }

    public final void bindPlainText(Enum item, int position, View convertView) {
        
        // First tries the drop-down layout's dropDownTextView, then falls back to text1, the id in
        // android.R.layout.simple_spinner_item.
        textView = (TextView) convertView.findViewById(R.id.dropDownTextView);
        if (textView == null) {
            textView = (TextView) convertView.findViewById(android.R.id.text1);
        }

        textView.setText(getLabel(item));
    }

    @Override
    public final Enum getItem(int position) {
        // With a null header, row 0 has no item and later rows shift by headerCount; for example,
        // position 3 with one header reads items[2].
        if (hasNullHeader && position == 0) {
            return null;
        }

        return items.get(position - headerCount);
    }

    @Override
    public final int getCount() {
        // Header rows count as rows, so the total is the item count plus headerCount.
        return items.size() + headerCount;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final String getLabel(final Enum item) {
    	switch (mode) {
		case 0:
			return getDoseTypeLabel((DoseType) item);
		case 1:
			return getFoodTypeLabel((FoodType) item);
		default:
			return getExerciseTypeLabel((ExerciseType) item);
		}
    }
    
    private String getDoseTypeLabel(DoseType type){
    	// The switch map turns the constant's ordinal into a case number. Case 1 gives the dose
    	// string and case 2 the prime string; any other case, including a null type, gives
    	// resource id 0.
    	final int index = type == null ? -1 : DoseTypeMapping.$SwitchMap$com$torvodor$app$types$DoseType[type.ordinal()];
    	final int resId = index != 1 ? index != 2 ? 0 : R.string.prime : R.string.dose;
    	return activity.getString(resId);
    }
    private String getFoodTypeLabel(FoodType type){
    	final int resId = FoodTypes.titleResId(type);
    	return activity.getString(resId);
    }
    private String getExerciseTypeLabel(ExerciseType type){
    	return activity.getString(type.stringResId);
    }
    
}

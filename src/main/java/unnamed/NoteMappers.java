/*
 * RxJava Function whose kind selects one mapping used in the note screen's validation streams. The
 * mappings parse and trim text, check patterns and ranges, and choose the rule, range and accepted
 * characters for each unit. The -1.0 produced by kinds 19 and 22 is the value kinds 20 and 23
 * accept as an empty field.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Function;

/**
 * The plain mappers of the note screen's input streams; kind picks the mapping. Blank or unreadable
 * numbers become -1.0, which the range checks accept (an empty field is not an error).
 */
public final class NoteMappers implements Function<Object, Object> {
    /** The largest insulin dose a note takes, in units. */
    public static final double MAX_INSULIN_DOSE = 200.0;

    public final int kind;

    public NoteMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 12: {
                // combineLatest over a list: true when any of the latest values is true.
                for (Object value : (Object[]) obj) {
                    if ((Boolean) value) {
                        return true;
                    }
                }
                return false;
            }
            case 14:
                // Grams are whole numbers of up to three digits; servings take one decimal.
                return obj == CarbohydrateUnit.GRAMS
                        ? new PatternRule("^\\d{0,3}$", R.string.noteCarbsGramsInvalid)
                        : new PatternRule("^\\d{0,2}([.,\u066B]\\d?)?$", R.string.noteCarbsServingsInvalid);
            case 15:
                return obj != ExerciseType.NONE;
            case 16:
                return obj.toString();
            case 17:
                return ((String) obj).trim();
            case 18:
                return NotesEntryActivity.DECIMAL_PATTERN.matcher((String) obj).matches();
            case 19:
            case 22: {
                Double value = NumberParsing.parseDouble((String) obj);
                // Example: " 4,5 " gives 4.5, while "" or "abc" gives -1.0.
                return value != null ? value : -1.0;
            }
            case 20: {
                double dose = (Double) obj;
                // Example: 0.0 and 250.0 are rejected, while 200.0 and -1.0 are accepted; any
                // other negative fails.
                return dose == -1.0 || dose > 0.0 && dose <= MAX_INSULIN_DOSE;
            }
            case 21:
                return !(Boolean) obj;
            case 23: {
                double carbs = (Double) obj;
                // Any positive amount or -1.0 passes, with no upper bound checked here; 0 and
                // other negatives fail.
                return carbs == -1.0 || carbs > 0.0;
            }
            case 24:
                // Any unit other than GRAMS gets the servings range.
                return obj == CarbohydrateUnit.GRAMS ? new Range(1.0, 999.0) : new Range(0.1, 99.9);
            case 25:
                return obj != FoodType.NONE;
            case 26:
                // The characters the carbs field accepts: no separator for grams.
                return obj == CarbohydrateUnit.GRAMS ? R.string.editTextDigits : R.string.editTextDigitsDecimalSeparators;
            default:
                // An unknown kind fails only when apply runs.
                throw new IllegalArgumentException("No note mapping of kind " + kind);
        }
    }
}

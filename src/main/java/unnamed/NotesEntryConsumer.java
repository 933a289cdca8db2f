/*
 * One Consumer type whose index, fixed at construction, picks the update it applies to a notes
 * entry activity when a value arrives. The cases fill the carbs field, apply a dose type to the
 * header, toggle the rapid insulin, slow insulin, food and exercise sections, show validation
 * results on the carbs and dose fields, hide the keyboard and set the activity result, show an
 * error dialog, set the keys the carbs field accepts, or reread the serving size. Several cases
 * end with updateDoneButton, so the done button is recomputed after each toggle or validation
 * change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.AppError;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class NotesEntryConsumer implements Consumer {
    /**
     * Selects the switch case in accept; any value outside 0 to 11 falls to the default case,
     * which rereads the serving size.
     */
    public final int index;
    public final NotesEntryActivity activity;

    public NotesEntryConsumer(NotesEntryActivity obj, int i) {
        this.index = i;
        this.activity = obj;
    }

    @Override
    public final void accept(Object obj) {
        // 8 is the value of View.GONE, used by the food case.
        int gone = 8;
        NotesEntryActivity activity = this.activity;
        int i = this.index;
        int i2 = 0;
        String string;
        Pattern pattern;
        switch (i) {
            case 0:
                // Each case casts obj to the type it expects, so pairing an index with a stream of
                // a different type throws ClassCastException.
                string = (String) obj;
                activity.foodCarbsField.setText(string);
                // The watcher is added only when an existing note is being edited and gets the
                // text just set; each emission adds another watcher, since addTextChangedListener
                // does not replace earlier ones.
                if (activity.note != null) {
                    activity.foodCarbsField.addTextChangedListener(new NoteTextWatcher(activity, string, Boolean.FALSE));
                    return;
                }
                return;
            case 1:
                DoseType doseType = (DoseType) obj;
                NoteEntity noteEntity = activity.note;
                if (noteEntity != null) {
                    // The note's dose type is filled only while it is empty, so a stored type is
                    // never overwritten by a later emission.
                    if (noteEntity.doseType == null) {
                        noteEntity.doseType = doseType;
                    }
                    activity.checkPenChanged();
                }
                // PRIME gets a fixed title with black and white-grey header colors; every other
                // dose type uses the pen dose header.
                if (doseType == DoseType.PRIME) {
                    activity.noteHeaderTitle.setText(R.string.novo_injection_prime);
                    activity.setHeaderColors(R.color.black, R.color.white_grey);
                    return;
                }
                activity.showPenDoseHeader();
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                // Cases 2 and 3 differ only in the flag and section they touch: store the flag,
                // show or hide the section, then recompute the done button.
                activity.fastInsulinSet = bool;
                if (bool.booleanValue()) {
                    activity.rapidInsulinGroup.setVisibility(View.VISIBLE);
                    activity.updateDoneButton();
                    return;
                }
                activity.rapidInsulinGroup.setVisibility(View.GONE);
                activity.updateDoneButton();
                return;
            case 3:
                Boolean bool2 = (Boolean) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                activity.slowInsulinSet = bool2;
                if (bool2.booleanValue()) {
                    activity.slowInsulinGroup.setVisibility(View.VISIBLE);
                    activity.updateDoneButton();
                    return;
                }
                activity.slowInsulinGroup.setVisibility(View.GONE);
                activity.updateDoneButton();
                return;
            case 4:
                NoteResult noteResult = (NoteResult) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                Window window = activity.getWindow();
                Intrinsics.checkNotNullParameter(window, "window");
                Context context = window.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "window.context");
                // The keyboard is hidden first; a missing InputMethodManager just skips that step.
                InputMethodManager inputMethodManager = ServiceLocator.getService(context, InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
                }
                // A null result code leaves 0, which is the value of Activity.RESULT_CANCELED.
                if (noteResult.resultCode != null) {
                    i2 = ((Integer) noteResult.resultCode).intValue();
                }
                // The note goes back to the caller as a Parcelable extra next to that code.
                activity.setResult(i2, new Intent().putExtra("com.jaldalin.app.cn.extras.NOTE", (Parcelable) noteResult.note));
                return;
            case 5:
                Throwable throwable = (Throwable) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                // Every throwable produces the same generic unexpected-error dialog, kept in
                // errorDialog, followed by an error log request for the activity.
                activity.errorDialog = PassingObjects.Dialog.ok(activity, null, ColorSpace.buildErrorMessage(activity, AppError.Reason.SYS_UNEXPECTED, false), 0, DialogHelper.PRIMARY_POOL).show();
                EventLogService.requestLogError(activity, 500);
                return;
            case 6:
                string = (String) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                // The string _no_error_ marks success: it clears the error, sets the valid flag
                // and removes the end drawable; any other string is shown as the error, with the
                // error drawable at the end of the field. Cases 7 and 9 apply the same rule to the
                // rapid and slow dose fields.
                if (string.equals("_no_error_")) {
                    activity.foodCarbInputLayout.setError(null);
                    activity.carbsValid = true;
                    activity.foodCarbsField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    activity.foodCarbInputLayout.setError(string);
                    activity.carbsValid = false;
                    activity.foodCarbsField.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.errorDrawable, null);
                }
                activity.updateDoneButton();
                return;
            case 7:
                string = (String) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                if (string.equals("_no_error_")) {
                    activity.rapidInsulinInputLayout.setError(null);
                    activity.fastDoseValid = true;
                    activity.rapidInsulinField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    activity.rapidInsulinInputLayout.setError(string);
                    activity.fastDoseValid = false;
                    activity.rapidInsulinField.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.errorDrawable, null);
                }
                activity.updateDoneButton();
                return;
            case 8:
                Boolean bool3 = (Boolean) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                activity.foodSet = bool3;
                // Food changes are checked only while a note is being edited, whereas the exercise
                // case below checks on every emission.
                if (activity.note != null) {
                    activity.checkFoodChanged();
                }
                if (bool3.booleanValue()) {
                    activity.foodGroup.setVisibility(View.VISIBLE);
                    return;
                }
                activity.foodGroup.setVisibility(gone);
                return;
            case 9:
                string = (String) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                if (string.equals("_no_error_")) {
                    activity.slowInsulinInputLayout.setError(null);
                    activity.slowDoseValid = true;
                    activity.slowInsulinField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    activity.slowInsulinInputLayout.setError(string);
                    activity.slowDoseValid = false;
                    activity.slowInsulinField.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.errorDrawable, null);
                }
                activity.updateDoneButton();
                return;
            case 10:
                Boolean bool4 = (Boolean) obj;
                pattern = NotesEntryActivity.INPUT_PATTERN;
                activity.getClass();
                activity.exerciseSet = bool4;
                activity.checkExerciseChanged();
                if (bool4.booleanValue()) {
                    activity.exerciseGroup.setVisibility(View.VISIBLE);
                    return;
                }
                activity.exerciseGroup.setVisibility(View.GONE);
                return;
            case 11:
                Integer num = (Integer) obj;
                // The incoming number is a string resource id whose text lists the accepted
                // characters; as in case 0, each call adds another text watcher.
                activity.foodCarbsField.setKeyListener(DigitsKeyListener.getInstance(activity.getString(num.intValue())));
                activity.foodCarbsField.addTextChangedListener(new DecimalInputWatcher());
                return;
            default:
                CharSequence charSequence = (CharSequence) obj;
                // The serving size is reread from its stored setting on each emission.
                activity.servingSize = (Float) activity.servingSizeSetting.store.getValue();
        }
    }
}

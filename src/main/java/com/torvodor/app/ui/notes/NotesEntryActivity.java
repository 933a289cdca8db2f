/*
 * Lets the user add a note, or edit an existing one, holding food, insulin, exercise and a free
 * comment, optionally tied to a glucose reading or to a recorded pen dose. The static factory
 * methods build INSERT or EDIT intents with the reading, time or note as extras, and onCreate
 * reads them back to set the time, header, mode and widgets. onCreate also wires RxJava streams
 * that show or hide sections and validate the decimal inputs, and keeps every subscription in
 * disposables until onDestroy. The check*Changed methods compare the widgets with the original
 * note and set flags, and updateDoneButton turns those flags, the validity flags and the
 * input-layout errors into the done button's enabled state. buildNote reads the widgets into a new
 * NoteEntity when the user leaves with changes, and onCreate depends on the fields that
 * setupComponent fills.
 */
package com.torvodor.app.ui.notes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.constants.PenDoseErrors;
import com.google.android.material.textfield.TextInputLayout;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.insulinpens.InsulinPenUtils;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import kotlin.text.StringsKt;

import unnamed.DialogClickHandler;
import unnamed.ActivityClickListener;
import unnamed.ActivityTouchListener;
import unnamed.AdapterItemFunction;
import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppLog;
import unnamed.BleManager;
import unnamed.CommentTextWatcher;
import unnamed.DecimalInputWatcher;
import unnamed.DialogUtils;
import unnamed.DoseTexts;
import unnamed.ErrorLogger;
import unnamed.UnitSettings;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.MultiFunctionAdapter;
import unnamed.NoteConsumer;
import unnamed.NotesEntryConsumer;
import unnamed.NoteEntryFunctions;
import unnamed.NoteItemSelectedListener;
import unnamed.NoteMappers;
import unnamed.EnumSpinnerAdapter;
import unnamed.NumberParsing;
import unnamed.PickerValueListener;
import unnamed.PreferenceWriter;
import unnamed.RxUtils;
import unnamed.SaveNoteCallback;
import unnamed.TextChanges;
import unnamed.TextViewConsumer;
import unnamed.ViewBindings;
import unnamed.ViewChangesObservable;
import unnamed.ViewClicksObservable;
import unnamed.ViewUtils;
import unnamed.VisibilityConsumer;

public class NotesEntryActivity extends BaseActivity2 {
    /**
     * Accepts any run of digits, optionally followed by one decimal separator (period, comma or
     * U+066B) and at most one digit after it. For example "12,5" and "5." match, "12.55" fails on
     * the second decimal digit, and the empty string matches.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("^\\d*([.,\u066B]\\d?)?$");
    /**
     * Holds the same Pattern instance as DECIMAL_PATTERN, not a second compiled copy, so both
     * names always test the same rule.
     */
    public static final Pattern INPUT_PATTERN = DECIMAL_PATTERN;
    /**
     * The view fields below are bound by id in onCreate. The header views (glucoseStateLayout,
     * glucoseTrendView, nonActionableIcon, the date and time views) are null-checked where they
     * are used, so a layout may leave them out.
     */
    public GlucoseStateLayout glucoseStateLayout;
    public GlucoseTrendView glucoseTrendView;
    public TextView scanResultTimeView;
    public TextView noteTimeView;
    public TextView scanResultDateView;
    public TextView noteDateView;
    public ImageView nonActionableIcon;
    public LinearLayout doseErrorHeader;
    public TextView noteHeaderTitle;
    public LinearLayout noteDetailLayout;
    public TextView insulinTypeHeader;
    public TextView deviceText;
    public TextView unitText;
    public ViewGroup insulinHeaderGroup;
    public ViewGroup insulinValuesGroup;
    public Spinner insulinTypeSpinner;
    public Spinner doseTypeSpinner;
    public CheckBox foodCheckBox;
    public ViewGroup foodGroup;
    public ViewGroup foodCarbGroup;
    public Spinner foodTypeSpinner;
    public EditText foodCarbsField;
    public TextView carbTypeText;
    public TextInputLayout foodCarbInputLayout;
    public CheckBox fastInsulinCheckBox;
    public ViewGroup rapidInsulinGroup;
    public EditText rapidInsulinField;
    public TextInputLayout rapidInsulinInputLayout;
    public ViewGroup rapidInsulinHeaderGroup;
    public ViewGroup rapidInsulinValueGroup;
    public CheckBox slowInsulinCheckBox;
    public ViewGroup slowInsulinGroup;
    public EditText slowInsulinField;
    public TextInputLayout slowInsulinInputLayout;
    public ViewGroup slowInsulinHeaderGroup;
    public ViewGroup slowInsulinValueGroup;
    public CheckBox exerciseCheckBox;
    public ViewGroup exerciseGroup;
    public ViewGroup exerciseTimeGroup;
    public Spinner exerciseIntensitySpinner;
    public NumberPicker exerciseHoursPicker;
    public NumberPicker exerciseMinutesPicker;
    public EditText commentField;
    public Button discardButton;
    public Button doneButton;
    public ViewGroup noteDetailHeader;
    public TextView toolbarTitle;
    /**
     * Loaded and tinted red at the end of onCreate.
     */
    public Drawable errorDrawable;
    /**
     * Filled in setupComponent; onCreate reads its low and high targets and its unit to classify
     * the reading shown in the header.
     */
    public UnitSettings glucoseRanges;
    /**
     * Emits the carbohydrate unit. onCreate replaces it with Observable.just(note.carbUnit) when
     * the edited note has food and a unit, so every later subscription in onCreate, and
     * buildNote's firstElement, sees the note's unit instead of the setting.
     */
    public Observable carbUnitObservable;
    /**
     * Its stored value becomes the serving size of a new note.
     */
    public PreferenceWriter servingSizeSetting;
    /**
     * Starts at NONE so a subscriber gets a value at once; a BehaviorSubject hands each new
     * subscriber its latest value, which the exercise-time visibility stream depends on.
     */
    public final BehaviorSubject exerciseTypeSubject = BehaviorSubject.createDefault(ExerciseType.NONE);
    /**
     * Starts at NONE; onCreate maps it and combines it with the food checkbox to decide whether
     * the carbohydrate group is visible.
     */
    public final BehaviorSubject foodTypeSubject = BehaviorSubject.createDefault(FoodType.NONE);
    /**
     * The note passed with an EDIT intent, or null when inserting; the check*Changed methods
     * compare the widgets with it, and for pen dose notes buildNote reuses its pen dose object.
     */
    public NoteEntity note;
    public RealTimeGlucose realTimeGlucose;
    public CurrentGlucose currentGlucose;
    /**
     * True when a reading arrived with the intent, or copied from the edited note; buildNote
     * writes it into the new entity and attaches the glucose data only when it is set.
     */
    public boolean associatedToScan;
    /**
     * The note time; onCreate resolves it from the extras, and an edited note's own timestamp and
     * zone replace any earlier value.
     */
    public DateTime dateTime;
    /**
     * The edited note's serving size, or 0 when it has none; for a new note, the stored setting.
     * checkFoodChanged compares it and buildNote writes it.
     */
    public float servingSize;
    public EnumSpinnerAdapter doseTypeAdapter;
    public EnumSpinnerAdapter foodTypeAdapter;
    public EnumSpinnerAdapter exerciseTypeAdapter;
    /**
     * Change flags used only in edit mode; updateDoneButton reads them to decide whether a pen
     * dose note may be saved.
     */
    public boolean penChanged = false;
    public boolean foodChanged = false;
    public boolean exerciseChanged = false;
    public boolean commentChanged = false;
    /**
     * Validity flags start true so an untouched form is not blocked by them.
     */
    public boolean carbsValid = true;
    public boolean fastDoseValid = true;
    public boolean slowDoseValid = true;
    /**
     * Content flags for a new note; in insert mode updateDoneButton needs at least one of them, or
     * commentChanged, to enable saving.
     */
    public boolean fastInsulinSet = false;
    public boolean slowInsulinSet = false;
    public boolean exerciseSet = false;
    public boolean foodSet = false;
    /**
     * The pen dose returned by the activity result with request code 100; null until then.
     * checkPenChanged compares it with the note's dose, and buildNote copies its brand and insulin
     * type.
     */
    public PenDoseEntity selectedPenDose = null;
    /**
     * Set from the intent action in onCreate: true only for EDIT.
     */
    public boolean editMode = false;
    /**
     * True when the edited note carries a pen dose; this switches the insulin section from the two
     * free dose fields to the read-only pen dose display.
     */
    public boolean penDoseNote = false;
    /**
     * Set in onCreate when one of three pen dose errors applies; it changes the header text and
     * makes the unit text "--".
     */
    public boolean doseError = false;
    /**
     * The dialogs are kept so onDestroy can dismiss any that are still showing.
     */
    public AlertDialog errorDialog = null;
    public AlertDialog backDialog = null;
    public AlertDialog okDialog = null;
    /**
     * Checkbox change streams, replayed with refCount so each validity subscriber gets the latest
     * checked state at once; only assigned for notes without a pen dose.
     */
    public Observable fastInsulinToggles;
    public Observable slowInsulinToggles;
    /**
     * Whether the carbohydrate group should be visible; it is built from the food checkbox and the
     * food type, and feeds both the group's visibility and the carb validity check.
     */
    public Observable foodCarbVisible;
    /**
     * Collects every subscription made in onCreate and buildNote; onDestroy disposes each one.
     */
    public final ArrayList disposables = new ArrayList();
    /**
     * Installed on the insulin type spinner only for pen dose notes.
     */
    public final ActivityTouchListener insulinTypeTouchListener = new ActivityTouchListener(4, this);

    /**
     * Returns null for a null context. onCreate reads the reading's local timestamp as the note
     * time and ties the note to the scan.
     */
    public static Intent realTimeGlucoseInsertIntent(final Context context, final RealTimeGlucose realTimeGlucose) {
        if (context == null) {
            return null;
        }
        return new Intent(context, NotesEntryActivity.class).setAction("android.intent.action.INSERT").putExtra("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE", (Parcelable) realTimeGlucose);
    }

    /**
     * Has no null check on context. The DateTime travels as a Serializable extra, which onCreate
     * reads with getSerializable, and the note is not tied to a reading.
     */
    public static Intent dateTimeInsertIntent(final Context context, final DateTime dateTime) {
        return new Intent(context, NotesEntryActivity.class).setAction("android.intent.action.INSERT").putExtra("com.jaldalin.app.cn.extras.DATE_TIME", dateTime);
    }

    /**
     * Carries the note, its reading and a DateTime. In onCreate the note's own UTC timestamp and
     * zone replace the DateTime extra.
     */
    public static Intent currentGlucoseEditIntent(final Context context, final NoteEntity noteEntity, final CurrentGlucose currentGlucose, final DateTime dateTime) {
        if (context == null) {
            return null;
        }
        return new Intent(context, NotesEntryActivity.class).setAction("android.intent.action.EDIT").putExtra("com.jaldalin.app.cn.extras.NOTE", noteEntity).putExtra("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE", (Parcelable) currentGlucose).putExtra("com.jaldalin.app.cn.extras.DATE_TIME", dateTime);
    }

    /**
     * Carries the note and its real-time reading; the note's stored timestamp decides the time
     * shown.
     */
    public static Intent realTimeGlucoseEditIntent(final Context context, final NoteEntity noteEntity, final RealTimeGlucose realTimeGlucose) {
        if (context == null) {
            return null;
        }
        return new Intent(context, NotesEntryActivity.class).setAction("android.intent.action.EDIT").putExtra("com.jaldalin.app.cn.extras.NOTE", noteEntity).putExtra("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE", (Parcelable) realTimeGlucose);
    }

    // Combines the checks on the entered dose text with the state of its toggle.
    public static Observable inputValidity(final Observable toggles, final EditText editText) {
        final Observable[] observables = new Observable[2];
        final Observable[] textChecks = new Observable[2];
        // Each edit of the text is passed through two mappers before it is checked, and the same
        // two are applied to the carbohydrate text in onCreate.
        final Observable text = TextChanges.of(editText).map(new NoteMappers(16)).map(new NoteMappers(17));
        textChecks[0] = text.map(new NoteMappers(18));
        textChecks[1] = text.map(new NoteMappers(19)).map(new NoteMappers(20));
        // The two text checks are merged into one stream with RxUtils.combine.
        observables[0] = RxUtils.combine(textChecks);
        observables[1] = toggles.map(new NoteMappers(21));
        // combineLatest emits only after the text stream and the toggle stream have each emitted,
        // then again on any later change. For this reason the toggles are replayed, so a late
        // subscriber still gets the current checkbox state.
        return Observable.combineLatest((java.util.List) Arrays.asList(observables), new NoteMappers(12));
    }

    @Override
    public final void setupComponent(final Injector injector) {
        // Takes the activity's dependencies from the injector. Besides the base-class fields, it
        // stores three fields that onCreate reads: glucoseRanges, carbUnitObservable and
        // servingSizeSetting.
        final AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        component.sessionClock.get();
        scanController = (AppClock) component.penRepository.get();
        component.sensorSerialSource.get();
        component.trendHelper.get();
        component.glucoseSummary.get();
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        component.rawReadingState.get();
        component.sessionState.get();
        sasService = (SAS) component.sessionStore.get();
        component.alarmManager.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        this.glucoseRanges = (UnitSettings) component.sensorEnable.get();
        this.carbUnitObservable = (Observable) component.sensorDownload.get();
        this.servingSizeSetting = (PreferenceWriter) component.sensorData.get();
    }

    /**
     * For a new note, exerciseSet follows the checkbox and any checked box counts as a change. For
     * an edited note, a change is a checkbox that differs from note.hasExercise(), or, when both
     * have exercise, a different intensity or duration. Both unchecked counts as no change. Ends
     * by recomputing the done button.
     */
    public final void checkExerciseChanged() {
        final NoteEntity note = this.note;
        boolean changed = true;
        int reason;
        if (note == null) {
            if (this.exerciseCheckBox.isChecked()) {
                this.exerciseSet = true;
                reason = 1;
            } else {
                this.exerciseSet = false;
                reason = 0;
                changed = false;
            }
        } else if (this.exerciseCheckBox.isChecked() != this.note.hasExercise()) {
            reason = 2;
        } else if (this.exerciseCheckBox.isChecked() && this.note.hasExercise()) {
            final ExerciseType item = (ExerciseType) this.exerciseTypeAdapter.getItem(this.exerciseIntensitySpinner.getSelectedItemPosition());
            if (!this.note.exerciseIntensity.equals(item)) {
                reason = 3;
            } else {
                final int exerciseMinutes = this.note.exerciseMinutes;
                final int value = this.exerciseMinutesPicker.getValue();
                // The pickers are compared as total minutes. For example, 1 h and 30 min on the
                // pickers equals a stored 90, so there is no change, while 1 h 45 min gives 105
                // and is a change.
                if (exerciseMinutes != this.exerciseHoursPicker.getValue() * 60 + value) {
                    reason = 4;
                } else {
                    reason = 0;
                    changed = false;
                }
            }
        } else {
            reason = 0;
            changed = false;
        }
        // The reason code (0 to 4) is used only in this log line and identifies which branch
        // decided.
        AppLog.debug("hasExersizeChanged " + changed + " (%d)", reason);
        this.exerciseChanged = changed;
        this.updateDoneButton();
    }

    /**
     * Follows the same scheme as checkExerciseChanged. A new note's foodSet follows the checkbox.
     * For an edited note, a changed checkbox or food type is a change. Otherwise the carbs and
     * then the serving size are compared, and both unchecked counts as no change.
     */
    public final void checkFoodChanged() {
        final NoteEntity note = this.note;
        boolean changed = true;
        boolean carbsChanged = false;
        int reason;
        if (note == null) {
            if (this.foodCheckBox.isChecked()) {
                this.foodSet = true;
                reason = 1;
            } else {
                this.foodSet = false;
                reason = 0;
                changed = false;
            }
        } else if (this.foodCheckBox.isChecked() != this.note.hasFood()) {
            reason = 0;
        } else if (this.foodCheckBox.isChecked()) {
            if ((FoodType) this.foodTypeAdapter.getItem(this.foodTypeSpinner.getSelectedItemPosition()) != this.note.foodType) {
                reason = 2;
            } else {
                final String trim = this.foodCarbsField.getText().toString().trim();
                // Empty carb text is never treated as a change, even if the note holds carbs.
                if (!trim.isEmpty()) {
                    final Double parsed = NumberParsing.parseDouble(trim);
                    // Text that cannot be parsed counts as 0.0. So "30" against a stored 30.0 is
                    // unchanged, "30" against a stored null is changed, and an unparsable entry
                    // against a stored 0.0 is unchanged.
                    final double carbs = parsed != null ? parsed.doubleValue() : 0.0;
                    final Double noteCarbs = this.note.foodCarbs;
                    if (noteCarbs == null || noteCarbs.doubleValue() != carbs) {
                        reason = 3;
                        carbsChanged = true;
                    } else {
                        reason = 0;
                    }
                } else {
                    reason = 0;
                }
                // A note without a serving size is shown with a serving size of 0.
                final float noteServingSize = this.note.servingSize != null ? this.note.servingSize.floatValue() : 0.0F;
                // The serving size is only consulted when the carbs match. Example: carbs equal,
                // screen size 1.5 and note size null (0) gives reason 4 and a change.
                if (!carbsChanged && this.servingSize != noteServingSize) {
                    reason = 4;
                } else {
                    changed = carbsChanged;
                }
            }
        } else {
            reason = 0;
            changed = false;
        }
        AppLog.debug("hasFoodChanged = " + changed + " (%d)", reason);
        this.foodChanged = changed;
        this.updateDoneButton();
    }

    /**
     * Applies only to edited notes. A different dose type, or a selected pen dose not equal to the
     * note's own, sets penChanged. Neither branch clears the flag, so it keeps any earlier true
     * value.
     */
    public final void checkPenChanged() {
        if (this.note == null) {
            return;
        }
        final DoseType item = (DoseType) this.doseTypeAdapter.getItem(this.doseTypeSpinner.getSelectedItemPosition());
        final NoteEntity note = this.note;
        int reason = 1;
        if (item != note.doseType) {
            this.penChanged = true;
        } else {
            final PenDoseEntity selectedPenDose = this.selectedPenDose;
            // A null selectedPenDose means no pen was chosen through the activity result, so only
            // the dose type can count as a change.
            if (selectedPenDose != null && !selectedPenDose.equals(note.penDoseEntity)) {
                this.penChanged = true;
                reason = 2;
            } else {
                reason = 0;
            }
        }
        AppLog.debug("hasPenChanged " + this.penChanged + " (%d) ", reason);
        this.updateDoneButton();
    }

    /**
     * Builds a fresh entity from the current widgets. onBackPressed calls it first so the save
     * callback gets a snapshot of the screen. Each section is first cleared and then filled only
     * when its checkbox is checked.
     */
    public final NoteEntity buildNote() {
        final NoteEntity noteEntity = new NoteEntity();
        noteEntity.setCurrentGlucose(this.currentGlucose);
        noteEntity.realtimeGlucose = this.realTimeGlucose;
        Integer realtimeGlucoseRecordId;
        // The record ids default to 0. With a real-time reading, the current-glucose id stays 0
        // and the real-time id comes from the reading.
        noteEntity.realtimeGlucoseRecordId = (realtimeGlucoseRecordId = 0);
        if (this.realTimeGlucose != null) {
            noteEntity.currentGlucoseRecordId = realtimeGlucoseRecordId;
            noteEntity.realtimeGlucoseRecordId = this.realTimeGlucose.getRecordNumber();
        }

        final StringBuilder append = new StringBuilder("Save the note changes ");
        final CurrentGlucose currentGlucose = this.currentGlucose;
        boolean prime = true;
        AppLog.debug(append.append(currentGlucose != null).append(" ").append(this.realTimeGlucose != null).toString());
        // A new note takes its time and zone from dateTime. An edited note keeps its original
        // timestamp and zone, so editing never moves a note in time.
        if (this.note == null) {
            noteEntity.timestampUTC = this.dateTime.getMillis();
            noteEntity.timeZoneLocal = this.dateTime.getZone().getID();
        }
        else {
            noteEntity.timestampUTC = this.note.timestampUTC;
            noteEntity.timeZoneLocal = this.note.timeZoneLocal;
        }
        // The carb unit comes from the first value carbUnitObservable emits and is passed to a
        // consumer that holds the new entity. With the Observable.just set in onCreate, that value
        // arrives before this method returns.
        final Disposable subscribe = this.carbUnitObservable.firstElement().subscribe(new NoteConsumer(4, noteEntity));
        this.disposables.add(subscribe);
        noteEntity.doseType = null;
        // For pen dose notes, prime is true only when dose type spinner position 1 is selected;
        // position 0 gives false. The entity reuses note.penDoseEntity, the same object and not a
        // copy, so setPrime also changes the object this.note holds.
        if (this.penDoseNote) {
            noteEntity.doseType = (DoseType) doseTypeAdapter.getItem(doseTypeSpinner.getSelectedItemPosition());
            if (doseTypeSpinner.getSelectedItemPosition() != 1) {
                prime = false;
            }
            final PenDoseEntity penDoseEntity = note.penDoseEntity;
            noteEntity.penDoseEntity = penDoseEntity;
            if (penDoseEntity != null) {
                penDoseEntity.setPrime(prime);
            }

            // A pen chosen through onActivityResult overrides the brand and insulin type on the
            // reused pen dose.
            final PenDoseEntity selectedPenDose = this.selectedPenDose;
            if (selectedPenDose != null) {
                noteEntity.penDoseEntity.setInsulinBrand(selectedPenDose.getInsulinBrand());
                noteEntity.penDoseEntity.setInsulinType(this.selectedPenDose.getInsulinType());
            }
        }

        noteEntity.foodType = null;
        noteEntity.foodCarbs = null;
        if (foodCheckBox.isChecked()) {
            final FoodType foodType = (FoodType) foodTypeAdapter.getItem(foodTypeSpinner.getSelectedItemPosition());
            noteEntity.foodType = foodType;
            // Carbs are stored only for a food type other than NONE with non-blank text.
            // parseDouble may still return null, and then foodCarbs stays null.
            if (foodType != FoodType.NONE && !StringsKt.isBlank(foodCarbsField.getText())) {
                noteEntity.foodCarbs = NumberParsing.parseDouble(foodCarbsField.getText().toString().trim());
            }
        }
        // The serving size is written whether or not food is checked.
        noteEntity.servingSize = servingSize;
        // Free dose fields apply only to notes without a pen dose. A checked box with empty or
        // unparsable text stores 0.0 (for example "" gives 0.0), and an unchecked box stores null.
        if (!penDoseNote) {
            boolean checked = fastInsulinCheckBox.isChecked();
            double doubleValue = 0.0;
            Double fastInsulinDose;
            if (checked) {
                final Double fastParsed = NumberParsing.parseDouble(rapidInsulinField.getText().toString());
                if (fastParsed != null) {
                    fastInsulinDose = fastParsed;
                }
                else {
                    fastInsulinDose = 0.0;
                }
            }
            else {
                fastInsulinDose = null;
            }
            noteEntity.fastInsulinDose = fastInsulinDose;
            Double slowInsulinDose;
            if (slowInsulinCheckBox.isChecked()) {
                final Double slowParsed = NumberParsing.parseDouble(slowInsulinField.getText().toString());
                if (slowParsed != null) {
                    doubleValue = slowParsed;
                }
                slowInsulinDose = doubleValue;
            }
            else {
                slowInsulinDose = null;
            }
            noteEntity.slowInsulinDose = slowInsulinDose;
        }
        // The assignment inside the condition both sets isAssociatedToScan and tests it. When it
        // is true, the glucose data and record ids are written again with the same values as at
        // the top.
        if (noteEntity.isAssociatedToScan = associatedToScan) {
            noteEntity.setCurrentGlucose(this.currentGlucose);
            noteEntity.realtimeGlucose = this.realTimeGlucose;
            Integer realtimeGlucoseRecordId2;
            noteEntity.realtimeGlucoseRecordId = (realtimeGlucoseRecordId2 = 0);
            if (this.realTimeGlucose != null) {
                noteEntity.currentGlucoseRecordId = realtimeGlucoseRecordId2;
                noteEntity.realtimeGlucoseRecordId = this.realTimeGlucose.getRecordNumber();
            }
        }
        noteEntity.exerciseIntensity = null;
        noteEntity.exerciseMinutes = 0;
        if (exerciseCheckBox.isChecked()) {
            final ExerciseType exerciseIntensity = (ExerciseType) exerciseTypeAdapter.getItem(exerciseIntensitySpinner.getSelectedItemPosition());
            noteEntity.exerciseIntensity = exerciseIntensity;
            int exerciseMinutes;
            // Duration is kept only for a real intensity. For example, 2 h and 15 min gives
            // 2*60+15 = 135, and NONE gives 0 whatever the pickers show.
            if (exerciseIntensity != ExerciseType.NONE) {
                final int minutes = exerciseMinutesPicker.getValue();
                exerciseMinutes = exerciseHoursPicker.getValue() * 60 + minutes;
            }
            else {
                exerciseMinutes = 0;
            }
            noteEntity.exerciseMinutes = exerciseMinutes;
        }
        // The comment is always copied, and an empty field gives an empty string.
        noteEntity.comment = commentField.getText().toString();
        return noteEntity;
    }

    /**
     * Resolves both color resource ids through DialogUtils before applying them; the date and time
     * views are optional and are skipped when absent.
     */
    public final void setHeaderColors(final int textColorRes, final int backgroundColorRes) {
        final Context baseContext = this.getBaseContext();
        final int textColor = DialogUtils.getColor(baseContext, textColorRes);
        final int backgroundColor = DialogUtils.getColor(baseContext, backgroundColorRes);
        this.noteHeaderTitle.setTextColor(textColor);
        this.noteDetailLayout.setBackgroundColor(backgroundColor);
        final TextView noteDateView = this.noteDateView;
        if (noteDateView != null) {
            noteDateView.setTextColor(textColor);
        }
        final TextView noteTimeView = this.noteTimeView;
        if (noteTimeView != null) {
            noteTimeView.setTextColor(textColor);
        }
    }

    /**
     * Runs only for pen dose notes that have a dose. doseError is passed to DoseTexts so the title
     * reflects the error, and the header is set to white text on the glucose_na color.
     */
    public final void showPenDoseHeader() {
        if (!this.penDoseNote) {
            return;
        }
        final PenDoseEntity penDoseEntity = this.note.penDoseEntity;
        if (penDoseEntity != null) {
            final SpannableString doseText = DoseTexts.doseText(penDoseEntity.getValue(), this.getApplicationContext(), this.doseError);
            this.noteHeaderTitle.setText(doseText);
            this.setHeaderColors(R.color.white, R.color.theme_glucose_na);
        }
    }

    /**
     * Restricts the picker to 0..maxValue and labels each value with the plural form of the given
     * resource. The label array needs maxValue + 1 entries; for example, 12 gives 13 labels for 0
     * to 12.
     */
    public final void setupPicker(final NumberPicker numberPicker, final int maxValue, final int pluralsRes) {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(0);
        final String[] array = new String[maxValue + 1];
        for (int i = 0; i < array.length; ++i) {
            array[i] = this.getResources().getQuantityString(pluralsRes, i, Integer.valueOf(i));
        }
        numberPicker.setDisplayedValues(array);
    }

    /**
     * The date is formatted from the start of that local day and the time from today's date at the
     * same local time. A null dateTime leaves both views unchanged, and null views are skipped.
     */
    public final void showDateTime(final TextView dateView, final TextView timeView, final DateTime dateTime) {
        if (dateTime != null) {
            if (dateView != null) {
                dateView.setText(DateUtils.formatDateTime(this, dateTime.toLocalDate().toDateTimeAtStartOfDay().getMillis(), 98322));
            }
            if (timeView != null) {
                timeView.setText(DateUtils.formatDateTime(this, dateTime.toLocalTime().toDateTimeToday().getMillis(), 1));
            }
        }
    }

    public final void updateDoneButton() {
        boolean enabled = false;
        // An error on any of the three input layouts always disables the button.
        if (this.foodCarbInputLayout.getError() == null && this.rapidInsulinInputLayout.getError() == null && this.slowInsulinInputLayout.getError() == null) {
            if (this.editMode) {
                // && binds tighter than ||. An edited note without a pen dose is therefore enabled
                // with no change required, while a pen dose note needs at least one change flag
                // and valid carbs.
                if (!this.penDoseNote || (this.penChanged || this.foodChanged || this.exerciseChanged || this.commentChanged) && this.carbsValid) {
                    enabled = true;
                }
            }
            else {
                AppLog.info("Change values: comment %s, food %s, fast %s, slow %s exersize %s", this.commentChanged, this.foodSet, this.fastInsulinSet, this.slowInsulinSet, this.exerciseSet);
                // Insert mode needs all three validity flags and some content. For example, a new
                // note with only a comment typed is enabled; an empty note, or one whose carb
                // value is invalid, is not.
                if (this.slowDoseValid && this.fastDoseValid && this.carbsValid && (this.commentChanged || this.foodSet || this.fastInsulinSet || this.slowInsulinSet || this.exerciseSet)) {
                    enabled = true;
                }
            }
        }
        AppLog.info("Done button enabled: %s", enabled);
        this.doneButton.setEnabled(enabled);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug("Process request code ${requestCode}");
        // Only request code 100 with a NOTE extra that carries a pen dose is handled; any other
        // result is ignored.
        if (requestCode == 100 && data != null) {
            final Bundle extras = data.getExtras();
            if (extras != null) {
                final ArrayList list = new ArrayList();
                final NoteEntity noteEntity = (NoteEntity) extras.getParcelable("com.jaldalin.app.cn.extras.NOTE");
                if (noteEntity != null) {
                    final PenDoseEntity penDoseEntity = noteEntity.penDoseEntity;
                    if (penDoseEntity != null) {
                        this.selectedPenDose = penDoseEntity;
                        list.add(InsulinPenUtils.resolveBrandName(this, penDoseEntity.getInsulinBrand()));
                        // The insulin spinner is given a one-item adapter holding the chosen
                        // brand's name, and the header shows its insulin type.
                        final ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.insulin_edit_list_item, list);
                        this.insulinTypeSpinner.setAdapter(arrayAdapter);
                        final int insulinTypeResId = penDoseEntity.getInsulinTypeResId();
                        this.insulinTypeHeader.setText(this.getString(insulinTypeResId));
                        // The comparison runs only when editing, since checkPenChanged needs the
                        // original note.
                        if (this.note != null) {
                            this.checkPenChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The note is built before the dialog opens, so saving stores the screen as it was when
        // Back was pressed.
        final NoteEntity noteEntity = this.buildNote();
        // An enabled done button means there is something to save, so the user is asked to save or
        // discard; otherwise the activity closes without a prompt.
        if (this.doneButton.isEnabled()) {
            // The dialog is kept in backDialog so onDestroy can dismiss it.
            this.backDialog = PassingObjects.Dialog.okCancel(this, getString(R.string.saveChanges), getString(R.string.doYouWantToSaveChanges), 0, R.string.save, R.string.discard, new SaveNoteCallback(this, noteEntity, 0), new DialogClickHandler(14, this)).show();
        }
        else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.noteentry_activity);
        this.glucoseStateLayout = (GlucoseStateLayout) findViewById(R.id.scanResultState);
        this.glucoseTrendView = (GlucoseTrendView) findViewById(R.id.scanResultTrend);
        this.scanResultTimeView = (TextView) findViewById(R.id.scanResultTime);
        this.noteTimeView = (TextView) findViewById(R.id.noteTime);
        this.scanResultDateView = (TextView) findViewById(R.id.scanResultDate);
        this.noteDateView = (TextView) findViewById(R.id.noteDate);
        this.nonActionableIcon = (ImageView) findViewById(R.id.ic_nai);
        this.insulinTypeHeader = (TextView) findViewById(R.id.txt_insulin_type_header);
        this.deviceText = (TextView) findViewById(R.id.txt_device);
        this.unitText = (TextView) findViewById(R.id.txt_unit);
        this.insulinValuesGroup = (ViewGroup) findViewById(R.id.group_insulin_values);
        this.insulinHeaderGroup = (ViewGroup) findViewById(R.id.group_insulin_header);
        this.insulinTypeSpinner = (Spinner) findViewById(R.id.spinner_insulin_type);
        this.doseTypeSpinner = (Spinner) findViewById(R.id.spinner_prime_type);
        this.noteDetailLayout = (LinearLayout) findViewById(R.id.note_detail);
        this.foodCheckBox = (CheckBox) findViewById(R.id.cbox_food_note);
        this.foodGroup = (ViewGroup) findViewById(R.id.group_food);
        this.foodCarbGroup = (ViewGroup) findViewById(R.id.foodCarbGroup);
        this.foodTypeSpinner = (Spinner) findViewById(R.id.spinner_food_type);
        this.foodCarbsField = (EditText) findViewById(R.id.etext_food_carbs);
        this.carbTypeText = (TextView) findViewById(R.id.text_carb_type);
        this.foodCarbInputLayout = (TextInputLayout) findViewById(R.id.foodCarbGroupTextInputLayout);
        this.fastInsulinCheckBox = (CheckBox) findViewById(R.id.cbox_fast_insulin_note);
        this.rapidInsulinGroup = (ViewGroup) findViewById(R.id.rapidInsulinGroup);
        this.rapidInsulinField = (EditText) findViewById(R.id.rapidInsulinField);
        this.rapidInsulinInputLayout = (TextInputLayout) findViewById(R.id.rapidInsulinGroupTextInputLayout);
        this.rapidInsulinHeaderGroup = (ViewGroup) findViewById(R.id.rapid_insulin_group_header);
        this.rapidInsulinValueGroup = (ViewGroup) findViewById(R.id.rapid_insulin_group_value);
        this.slowInsulinCheckBox = (CheckBox) findViewById(R.id.cbox_slow_insulin_note);
        this.slowInsulinGroup = (ViewGroup) findViewById(R.id.slowInsulinGroup);
        this.slowInsulinField = (EditText) findViewById(R.id.slowInsulinField);
        this.slowInsulinInputLayout = (TextInputLayout) findViewById(R.id.slowInsulinGroupTextInputLayout);
        this.slowInsulinHeaderGroup = (ViewGroup) findViewById(R.id.slow_insulin_group_header);
        this.slowInsulinValueGroup = (ViewGroup) findViewById(R.id.slow_insulin_group_value);
        this.exerciseCheckBox = (CheckBox) findViewById(R.id.cbox_exercise_note);
        this.exerciseGroup = (ViewGroup) findViewById(R.id.group_exercise);
        this.exerciseTimeGroup = (ViewGroup) findViewById(R.id.exerciseTimeGroup);
        this.exerciseIntensitySpinner = (Spinner) findViewById(R.id.spinner_exercise_intensity);
        this.exerciseHoursPicker = (NumberPicker) findViewById(R.id.picker_exercise_hours);
        this.exerciseMinutesPicker = (NumberPicker) findViewById(R.id.picker_exercise_minutes);
        this.commentField = (EditText) findViewById(R.id.etext_note_comments);
        this.discardButton = (Button) findViewById(R.id.note_discard);
        this.doneButton = (Button) findViewById(R.id.note_done);
        this.noteDetailHeader = (ViewGroup) findViewById(R.id.notedetail_header);
        this.noteHeaderTitle = (TextView) findViewById(R.id.noteHeaderTitle);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_center);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_actionbar_text_view);
        this.doseErrorHeader = (LinearLayout) findViewById(R.id.dose_error_header);
        // Layout changes inside the four collapsible groups are animated when they are shown or
        // hidden.
        ViewUtils.animateChanges(this.rapidInsulinGroup);
        ViewUtils.animateChanges(this.slowInsulinGroup);
        ViewUtils.animateChanges(this.exerciseGroup);
        ViewUtils.animateChanges(this.foodGroup);
        // The button starts disabled, and edit mode enables it right away.
        this.doneButton.setEnabled(false);
        // The pickers are excluded from automatic state saving; their values are saved and
        // restored under "hours" and "minutes" by onSaveInstanceState and onRestoreInstanceState.
        this.exerciseHoursPicker.setSaveFromParentEnabled(false);
        this.exerciseMinutesPicker.setSaveFromParentEnabled(false);
        // A null action leaves editMode false and the toolbar title unchanged.
        final String action = this.getIntent().getAction();
        if (action != null) {
            if (action.equals("android.intent.action.EDIT")) {
                this.editMode = true;
                this.toolbarTitle.setText(this.getString(R.string.editNote));
                this.doneButton.setEnabled(true);
            } else {
                this.editMode = false;
                this.toolbarTitle.setText(this.getString(R.string.addNote));
            }
        }

        // The time is resolved in order: the DATE_TIME extra, then a current glucose reading, or
        // else a real-time reading (the else-if means the current reading wins when both are
        // present), and finally an edited note.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("com.jaldalin.app.cn.extras.DATE_TIME")) {
                this.dateTime = (DateTime) extras.getSerializable("com.jaldalin.app.cn.extras.DATE_TIME");
            }
            if (extras.containsKey("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE")) {
                this.currentGlucose = (CurrentGlucose) extras.getParcelable("com.jaldalin.app.cn.extras.CURRENT_GLUCOSE");
                if (this.currentGlucose != null) {
                    // When a current reading is present, DATE_TIME is read again. If it is null,
                    // the reading's local timestamp is used, and failing that, the present time in
                    // the default zone.
                    this.dateTime = (DateTime) (Object) extras.getParcelable("com.jaldalin.app.cn.extras.DATE_TIME");
                    if (this.dateTime == null) {
                        this.dateTime = (DateTime) this.currentGlucose.getTimestampLocal();
                    }
                    if (this.dateTime == null) {
                        this.dateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                    }
                    this.associatedToScan = true;
                }
                else {
                    this.dateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                }
            } else if (extras.containsKey("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE")) {
                final RealTimeGlucose realTimeGlucose = (RealTimeGlucose) extras.getParcelable("com.jaldalin.app.cn.extras.REALTIME_GLUCOSE");
                this.realTimeGlucose = realTimeGlucose;
                if (realTimeGlucose != null) {
                    this.dateTime = (DateTime) realTimeGlucose.getTimestampLocal();
                    this.associatedToScan = true;
                }
                else {
                    this.dateTime = DateTime.now().withZone(DateTimeZone.getDefault());
                }
            }
            if (extras.containsKey("com.jaldalin.app.cn.extras.NOTE")) {
                this.note = (NoteEntity) extras.getParcelable("com.jaldalin.app.cn.extras.NOTE");
                if (this.note != null) {
                    // The edited note's UTC millis and zone id replace any earlier time, so the
                    // note shows in the zone where it was taken, and the discard button becomes
                    // Delete.
                    this.dateTime = new DateTime(this.note.timestampUTC).withZone(DateTimeZone.forID(this.note.timeZoneLocal));
                    this.associatedToScan = this.note.isAssociatedToScan;
                    this.discardButton.setText(R.string.delete);
                }
            }
        }
        // The error banner starts hidden and is shown only when the check below finds an error.
        this.doseErrorHeader.setVisibility(View.GONE);
        final NoteEntity editedNote = this.note;
        if (editedNote != null) {
            final PenDoseEntity penDoseEntity = editedNote.penDoseEntity;
            // The search runs only for a pen dose whose hasNoFaultErrors() is false.
            if (penDoseEntity != null && !penDoseEntity.hasNoFaultErrors()) {
                // Look for a dose error that is shown as a banner while editing.
                final PenDoseEntity penDoseEntity2 = this.note.penDoseEntity;
                final PenDoseErrors noError = PenDoseErrors.DEFAULT;
                PenDoseErrors errors;
                if (penDoseEntity2 != null) {
                    // Three error kinds are tried in a fixed order (interrupted dose, big dose,
                    // sensor error), each with its own list of integers and an empty second list;
                    // the first kind the dose allows is kept, and if none match the value stays
                    // DEFAULT.
                    final ArrayList list = new ArrayList();
                    list.add(Integer.valueOf(2));
                    list.add(Integer.valueOf(0));
                    list.add(Integer.valueOf(5));
                    final ArrayList list2 = new ArrayList();
                    errors = PenDoseErrors.ST_INTERRUPTED_DOSE;
                    if (!penDoseEntity2.isErrorAllowed(list, list2, errors)) {
                        list.clear();
                        list2.clear();
                        list.add(Integer.valueOf(2));
                        list.add(Integer.valueOf(0));
                        list.add(Integer.valueOf(5));
                        list.add(Integer.valueOf(4));
                        errors = PenDoseErrors.ST_BIG_DOSE;
                        if (!penDoseEntity2.isErrorAllowed(list, list2, errors)) {
                            list.clear();
                            list2.clear();
                            list.add(Integer.valueOf(2));
                            list.add(Integer.valueOf(0));
                            list.add(Integer.valueOf(5));
                            list.add(Integer.valueOf(4));
                            errors = PenDoseErrors.ST_SENSOR_ERR;
                            if (!penDoseEntity2.isErrorAllowed(list, list2, errors)) {
                                errors = noError;
                            }
                        }
                    }
                }
                else {
                    errors = noError;
                }
                AppLog.debug("Dose error : %s", errors.toString());
                // Any error other than DEFAULT shows the banner, sets doseError (which changes the
                // header and unit texts later), and makes the banner clickable.
                if (errors != noError) {
                    AppLog.debug("Display error banner while editing the note");
                    this.doseErrorHeader.setVisibility(View.VISIBLE);
                    this.doseError = true;
                    this.doseErrorHeader.setOnClickListener(new ActivityClickListener(25, this));
                }
            }
        }
        // A missing time is only logged; onCreate carries on.
        if (this.dateTime == null) {
            AppLog.error(new Exception("mDateTime has not been set"));
        }
        if (this.note != null) {
            // penDoseNote is set only from an edited note, so new notes always use the free dose
            // fields.
            this.penDoseNote = this.note.penDoseEntity != null;
        }
        final GlucoseStateLayout layout = this.glucoseStateLayout;
        if (layout != null) {
            // The real-time reading is preferred, then the current reading. Missing low or high
            // targets count as 0 when the reading's state is classified.
            if (this.realTimeGlucose != null && this.glucoseRanges != null && this.glucoseTrendView != null && this.nonActionableIcon != null) {
                final double glucoseValue = this.realTimeGlucose.getGlucoseValue();
                final Float low = (Float) ((PreferenceWriter) this.glucoseRanges.lowTarget).store.getValue();
                final double lowValue = low != null ? low.floatValue() : 0.0F;
                final Float high = (Float) ((PreferenceWriter) this.glucoseRanges.highTarget).store.getValue();
                layout.setGlucoseState(GlucoseState.getState(glucoseValue, lowValue, high != null ? high.floatValue() : 0.0F, this.glucoseRanges.getUnit()));
                this.glucoseTrendView.setSensorGlucose(this.realTimeGlucose, this.glucoseRanges);
                this.showDateTime(this.scanResultDateView, this.scanResultTimeView, this.dateTime);
                // The non-actionable icon is only ever made visible here; it is never hidden
                // again.
                if (!this.realTimeGlucose.isActionable()) {
                    this.nonActionableIcon.setVisibility(View.VISIBLE);
                }
            }
            else if (this.currentGlucose != null && this.glucoseTrendView != null && this.nonActionableIcon != null) {
                final double glucoseValue = this.currentGlucose.getGlucoseValue();
                final Float low = (Float) ((PreferenceWriter) this.glucoseRanges.lowTarget).store.getValue();
                final double lowValue = low != null ? low.floatValue() : 0.0F;
                final Float high = (Float) ((PreferenceWriter) this.glucoseRanges.highTarget).store.getValue();
                layout.setGlucoseState(GlucoseState.getState(glucoseValue, lowValue, high != null ? high.floatValue() : 0.0F, this.glucoseRanges.getUnit()));
                this.glucoseTrendView.setCurrentGlucose(this.currentGlucose, this.glucoseRanges);
                this.showDateTime(this.scanResultDateView, this.scanResultTimeView, this.dateTime);
                if (!this.currentGlucose.isActionable()) {
                    this.nonActionableIcon.setVisibility(View.VISIBLE);
                }
            }
            else {
                // With no reading to show, the glucose block is hidden, and the note header shows
                // the pen dose text and the note's own date and time.
                layout.setVisibility(View.GONE);
                this.noteDetailHeader.setVisibility(View.VISIBLE);
                this.showPenDoseHeader();
                this.showDateTime(this.noteDateView, this.noteTimeView, this.dateTime);
            }
        }

        if (this.penDoseNote) {
            // Cancel replaces the Delete label set earlier for edited notes.
            this.discardButton.setText(R.string.cancel);
            final PenDoseEntity penDoseEntity3 = this.note.penDoseEntity;
            final ArrayList insulinNames = new ArrayList();
            if (penDoseEntity3 != null) {
                insulinNames.add(InsulinPenUtils.resolveBrandName(this, penDoseEntity3.getInsulinBrand()));
            }
            final ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.insulin_edit_list_item, insulinNames);
            this.insulinTypeSpinner.setAdapter(arrayAdapter);
            if (penDoseEntity3 != null) {
                final int insulinTypeResId = penDoseEntity3.getInsulinTypeResId();
                this.insulinTypeHeader.setText(this.getString(insulinTypeResId));
                this.deviceText.setText(penDoseEntity3.getPenName());
                // With a dose error the unit text is "--" with the plural label. Otherwise values
                // above 1.0 use R.string.units_novo and values of 1.0 or less use R.string.unit;
                // for example, 2.5 gets the plural and 1.0 the singular.
                String s;
                if (this.doseError) {
                    s = "-- " + this.getBaseContext().getString(R.string.units_novo);
                }
                else {
                    final String string = this.getBaseContext().getString(R.string.unit);
                    if (penDoseEntity3.getValue() > 1.0f) {
                        s = this.getString(R.string.units_novo);
                    }
                    else {
                        s = string;
                    }
                    s = ViewBindings.formatDose(penDoseEntity3.getValue()) + " " + s;
                }
                this.unitText.setText(s);
            }
            // The selection uses DoseType.ordinal(), so the adapter's item order must match the
            // enum's order.
            this.doseTypeAdapter = new EnumSpinnerAdapter(this, this, 0);
            this.doseTypeSpinner.setAdapter(this.doseTypeAdapter);
            if (this.note != null) {
                if (this.note.hasDoseType()) {
                    final DoseType doseType = this.note.doseType;
                    if (doseType != null) {
                        this.doseTypeSpinner.setSelection(doseType.ordinal());
                    }
                }
            }
            else {
                this.servingSize = (Float) this.servingSizeSetting.store.getValue();
            }
            final Observable doseTypeSelections = new ViewChangesObservable(this.doseTypeSpinner);
            // Each spinner selection is mapped to its adapter item and passed to the activity's
            // consumer, and errors are logged.
            this.disposables.add(doseTypeSelections.map(new AdapterItemFunction(2, this.doseTypeAdapter)).subscribe(new NotesEntryConsumer(this, 1), new ErrorLogger(12)));
            this.insulinTypeSpinner.setOnTouchListener(this.insulinTypeTouchListener);
            // The pen dose header and values are shown, and the two free dose groups are hidden.
            this.insulinValuesGroup.setVisibility(View.VISIBLE);
            this.insulinHeaderGroup.setVisibility(View.VISIBLE);
            this.rapidInsulinValueGroup.setVisibility(View.GONE);
            this.rapidInsulinHeaderGroup.setVisibility(View.GONE);
            this.slowInsulinHeaderGroup.setVisibility(View.GONE);
            this.slowInsulinValueGroup.setVisibility(View.GONE);
        }

        // The food section is reset first and then filled from the note; the food type is selected
        // by ordinal, so the adapter's order must match FoodType.
        this.foodCheckBox.setChecked(false);
        this.foodTypeSpinner.setSelection(0);
        this.foodCarbsField.setText(null);
        // The watcher is attached after setText(null), so the reset is not run through it.
        this.foodCarbsField.addTextChangedListener(new DecimalInputWatcher());
        foodTypeAdapter = new EnumSpinnerAdapter(this, this, 1);
        foodTypeSpinner.setAdapter(foodTypeAdapter);
        if (note != null) {
            if (note.servingSize != null) {
                servingSize = note.servingSize;
            }
            else {
                servingSize = 0.0f;
            }
            if (note.hasFood()) {
                foodCheckBox.setChecked(true);
                foodTypeSpinner.setSelection(note.foodType.ordinal());
                final CarbohydrateUnit carbUnit = note.carbUnit;
                if (carbUnit != null) {
                    carbUnitObservable = Observable.just(carbUnit);
                }
            }
        }
        else {
            servingSize = (Float) servingSizeSetting.store.getValue();
        }
        foodTypeSpinner.setOnItemSelectedListener(new NoteItemSelectedListener(this, 0));
        final Observable[] foodCarbConditions = new Observable[2];
        // Checkbox changes are replayed and shared, bound to the checkbox's lifetime, and reused
        // as the first of the two inputs that decide whether carbs are visible.
        disposables.add((foodCarbConditions[0] = new ViewChangesObservable(foodCheckBox).replay(1).refCount()).compose(ViewBindings.bindTo(foodCheckBox)).subscribe(new NotesEntryConsumer(this, 8), new ErrorLogger(14)));
        foodCarbConditions[1] = foodTypeSubject.map(new NoteMappers(25));
        // RxUtils.combine joins the checkbox stream and the mapped food type into a single
        // visibility stream.
        this.foodCarbVisible = RxUtils.combine(foodCarbConditions);
        disposables.add(foodCarbVisible.compose(ViewBindings.bindTo(foodCarbGroup)).subscribe(new VisibilityConsumer(8, foodCarbGroup)));
        disposables.add(carbUnitObservable.map(new NoteMappers(26)).compose(ViewBindings.bindTo(foodCarbsField)).subscribe(new NotesEntryConsumer(this, 11)));
        // skip(1) drops the first text emission, so only later edits reach the consumer.
        disposables.add(TextChanges.of(foodCarbsField).skip(1L).compose(ViewBindings.bindTo(foodCarbsField)).subscribe(new NotesEntryConsumer(this, 12)));
        // The carb unit also drives the unit label next to the field and a setting applied to the
        // field itself.
        disposables.add(carbUnitObservable.map(new NoteEntryFunctions(this, 9)).compose(ViewBindings.bindTo(carbTypeText)).subscribe(new TextViewConsumer(carbTypeText, 1)));
        disposables.add(carbUnitObservable.map(new NoteEntryFunctions(this, 0)).compose(ViewBindings.bindTo(foodCarbsField)).subscribe(new NotesEntryConsumer(this, 0)));

        if (!penDoseNote) {
            // Each free dose checkbox starts from whether the note holds that insulin; a new note
            // starts with both unchecked.
            final boolean hasFast = note != null && note.hasRapidInsulin();
            final boolean hasSlow = note != null && note.hasSlowInsulin();
            fastInsulinCheckBox.setChecked(hasFast);
            slowInsulinCheckBox.setChecked(hasSlow);
            // Key input is limited to the characters in the decimal-separator resource, and
            // DecimalInputWatcher then handles the text.
            rapidInsulinField.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.editTextDigitsDecimalSeparators)));
            rapidInsulinField.addTextChangedListener(new DecimalInputWatcher());
            slowInsulinField.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.editTextDigitsDecimalSeparators)));
            slowInsulinField.addTextChangedListener(new DecimalInputWatcher());
            // A stored dose of 0.0 leaves the field empty instead of showing "0".
            if (hasFast && note.fastInsulinDose.doubleValue() != 0.0) {
                rapidInsulinField.setText(ViewBindings.formatDose(note.fastInsulinDose.doubleValue()));
            }
            if (hasSlow && note.slowInsulinDose.doubleValue() != 0.0) {
                slowInsulinField.setText(ViewBindings.formatDose(note.slowInsulinDose.doubleValue()));
            }
            // Replayed so that inputValidity, which subscribes later, still gets the current
            // checkbox state.
            fastInsulinToggles = new ViewChangesObservable(fastInsulinCheckBox).replay(1).refCount();
            disposables.add(fastInsulinToggles.compose(ViewBindings.bindTo(rapidInsulinGroup)).subscribe(new NotesEntryConsumer(this, 2)));
            slowInsulinToggles = new ViewChangesObservable(slowInsulinCheckBox).replay(1).refCount();
            disposables.add(slowInsulinToggles.compose(ViewBindings.bindTo(slowInsulinGroup)).subscribe(new NotesEntryConsumer(this, 3)));
            // The pen dose groups are hidden and the two free dose groups shown, the reverse of
            // the pen dose setup.
            insulinValuesGroup.setVisibility(View.GONE);
            insulinHeaderGroup.setVisibility(View.GONE);
            rapidInsulinValueGroup.setVisibility(View.VISIBLE);
            rapidInsulinHeaderGroup.setVisibility(View.VISIBLE);
            slowInsulinHeaderGroup.setVisibility(View.VISIBLE);
            slowInsulinValueGroup.setVisibility(View.VISIBLE);
        }
        exerciseCheckBox.setChecked(false);
        exerciseIntensitySpinner.setSelection(0);
        // The pickers cover 0 to 12 hours and 0 to 59 minutes.
        setupPicker(exerciseHoursPicker, 12, R.plurals.abbrevDurationHrs);
        setupPicker(exerciseMinutesPicker, 59, R.plurals.abbrevDurationMins);
        exerciseTypeAdapter = new EnumSpinnerAdapter(this, this, 2);
        exerciseIntensitySpinner.setAdapter(exerciseTypeAdapter);
        exerciseHoursPicker.setOnValueChangedListener(new PickerValueListener(this, 0));
        exerciseMinutesPicker.setOnValueChangedListener(new PickerValueListener(this, 1));
        if (note != null) {
            if (note.hasExercise()) {
                exerciseCheckBox.setChecked(true);
                exerciseIntensitySpinner.setSelection(note.exerciseIntensity.ordinal());
                // A stored duration is split into hours and minutes; for example, 135 minutes
                // becomes 2 h and 15 min.
                exerciseHoursPicker.setValue(note.exerciseMinutes / 60);
                exerciseMinutesPicker.setValue(note.exerciseMinutes % 60);
            }
        }

        exerciseIntensitySpinner.setOnItemSelectedListener(new NoteItemSelectedListener(this, 1));
        // The exercise time group's visibility follows the latest exercise type from the subject.
        disposables.add(exerciseTypeSubject.map(new NoteMappers(15)).compose(ViewBindings.bindTo(exerciseTimeGroup)).subscribe(new VisibilityConsumer(8, exerciseTimeGroup)));
        disposables.add(new ViewChangesObservable(exerciseCheckBox).replay(1).refCount().compose(ViewBindings.bindTo(exerciseGroup)).subscribe(new NotesEntryConsumer(this, 10), new ErrorLogger(13)));

        // The comment field wraps onto as many lines as needed.
        commentField.setHorizontallyScrolling(false);
        commentField.setMaxLines(Integer.MAX_VALUE);
        commentField.setText(null);
        String comment = "";
        if (note != null) {
            commentField.setText(note.comment);
            if (note.comment != null) {
                comment = note.comment;
            }
        }
        // The watcher gets the original comment (empty when the note has none or there is no note)
        // to compare edits against.
        commentField.addTextChangedListener(new CommentTextWatcher(this, comment, Boolean.TRUE));

        // Validity of the carbohydrate input, depending on the carb unit and the food toggle.
        final Observable[] carbInputState = new Observable[2];
        final Observable[] carbTextChecks = new Observable[3];
        // The same two mappers used in inputValidity prepare the carbohydrate text.
        final Observable carbText = TextChanges.of(foodCarbsField).map(new NoteMappers(16)).map(new NoteMappers(17));
        final Observable carbValue = carbText.map(new NoteMappers(22));
        final Observable carbValueCheck = carbValue.map(new NoteMappers(23));
        // The text is also checked against the current carb unit, so a value can be valid in one
        // unit and not in another.
        final Observable carbTextForUnit = Observable.combineLatest(carbText, carbUnitObservable.map(new NoteMappers(14)), new MultiFunctionAdapter(16));
        carbTextChecks[0] = Observable.combineLatest(carbValue, carbUnitObservable.map(new NoteMappers(24)), new MultiFunctionAdapter(17));
        carbTextChecks[1] = carbValueCheck;
        carbTextChecks[2] = carbTextForUnit;
        carbInputState[0] = RxUtils.combine(carbTextChecks);
        // Visibility goes through the same mapper used for the insulin toggles, so input in a
        // hidden carb group is treated like input under an unchecked toggle.
        carbInputState[1] = foodCarbVisible.map(new NoteMappers(21));
        final Observable carbInputValid = Observable.combineLatest((java.util.List) Arrays.asList(carbInputState), new NoteMappers(12));
        // The validity result is paired with a unit-dependent value and passed to one consumer,
        // which is bound to the carb field's lifetime.
        disposables.add(Observable.combineLatest(carbUnitObservable.map(new NoteMappers(14)).map(new NoteEntryFunctions(this, 4)), carbInputValid, new MultiFunctionAdapter(15))
                .compose(ViewBindings.bindTo(foodCarbsField)).subscribe(new NotesEntryConsumer(this, 6)));

        // For pen dose notes the button is disabled even in edit mode, until a change flag enables
        // it through updateDoneButton.
        if (this.penDoseNote) {
            doneButton.setEnabled(false);
        }
        else {
            // Each free dose field gets its own validity stream, built from its toggle and its
            // text; these exist only when the toggles were created.
            disposables.add(inputValidity(fastInsulinToggles, rapidInsulinField).map(new NoteEntryFunctions(this, 5)).compose(ViewBindings.bindTo(rapidInsulinField)).subscribe(new NotesEntryConsumer(this, 7)));
            disposables.add(inputValidity(slowInsulinToggles, slowInsulinField).map(new NoteEntryFunctions(this, 6)).compose(ViewBindings.bindTo(slowInsulinField)).subscribe(new NotesEntryConsumer(this, 9)));
        }

        // Done and discard clicks are each mapped twice, merged, and flat-mapped into one stream
        // with a single success consumer and a single error consumer.
        final Observable doneClicks = new ViewClicksObservable(this.doneButton).map(new NoteEntryFunctions(this, 7)).map(new NoteEntryFunctions(this, 8));
        disposables.add(Observable.merge(doneClicks, new ViewClicksObservable(this.discardButton).map(new NoteEntryFunctions(this, 1)).map(new NoteEntryFunctions(this, 2)))
                .flatMap(new NoteEntryFunctions(this, 3)).compose(ViewBindings.bindTo(this.doneButton)).subscribe(new NotesEntryConsumer(this, 4), new NotesEntryConsumer(this, 5)));
        final Drawable drawable = DialogUtils.getDrawable(this, R.drawable.ic_error_white_24dp);
        // requireNonNull throws at once if the error icon cannot be loaded.
        Objects.requireNonNull(drawable);
        this.errorDrawable = drawable;
        DrawableCompat.setTint(drawable, DialogUtils.getColor(this, R.color.red));
    }

    @Override
    public final void onDestroy() {
        // Every subscription is disposed first, then any dialogs still open are dismissed, and
        // only then does the base class run.
        for (final Disposable disposable : (Iterable<Disposable>) this.disposables) {
            RxUtils.dispose(disposable);
        }
        DialogUtils.dismissSafely(this.errorDialog, "errorDialog");
        DialogUtils.dismissSafely(this.backDialog, "dialogBack");
        DialogUtils.dismissSafely(this.okDialog, "dialogOk");
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the picker values under the same keys that onSaveInstanceState writes, because
        // automatic saving is off for these pickers.
        this.exerciseHoursPicker.setValue(bundle.getInt("hours"));
        this.exerciseMinutesPicker.setValue(bundle.getInt("minutes"));
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the two picker values; the key names must match those read in
        // onRestoreInstanceState.
        bundle.putInt("hours", this.exerciseHoursPicker.getValue());
        bundle.putInt("minutes", this.exerciseMinutesPicker.getValue());
    }
}

/*
 * Collects first name, last name and birth date. When the country config enables extraAccountInfo,
 * it also collects gender, place of birth and zip code. It then sends the country code and birth
 * date to checkMinorAge. onCreate wires the listeners and builds an RxJava stream from the field
 * texts, whose values go to a consumer that holds the submit button. The birth date flows from
 * showDatePicker into onDateSet, which sets dateOfBirth and the field text. onSaveInstanceState
 * and onCreate carry the date across recreation as a basic ISO string. submitDetails runs the
 * request off the main thread and handles results on it. onDestroy disposes both subscriptions and
 * dismisses both dialogs. Back leads to AccountBenefitsActivity in a new, cleared task.
 */
package com.torvodor.app.ui.setup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;
import com.torvodor.app.core.App;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.ApplicationConfigurationValues;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.common.BaseActivity2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.ReadablePeriod;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import unnamed.ActivityConsumer;
import unnamed.ActivityLauncher;
import unnamed.AlarmDefaults2;
import unnamed.AppSetting;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.AppClock;
import unnamed.AppUtils;
import unnamed.BleManager;
import androidx.core.content.ContextCompat;
import unnamed.Coordinator;
import unnamed.CountryPickerField;
import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.DispatchAction;
import unnamed.DispatchingFocusListener;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.GenderPicker;
import unnamed.StringUtils3;
import unnamed.Injector;
import unnamed.Interactor;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger2;
import unnamed.MapFunction;
import unnamed.NameAndBirthDateClickListener;
import unnamed.NameAndBirthDateResultConsumer;
import unnamed.NameTextWatcher;
import unnamed.ServiceLocator;
import unnamed.TimeUtils;
import unnamed.ToStringHelpers;
import unnamed.ValueProvider;

public class NameAndBirthDateActivity extends BaseActivity2 implements DatePickerDialog.OnDateSetListener {

    public EditText firstNameField;
    public EditText lastNameField;
    public Button submitButton;
    public EditText dateOfBirthField;

    /**
     * Stays null until the user picks a date or a saved one is restored. The picker start date,
     * state saving and submitDetails all read it.
     */
    public LocalDate dateOfBirth;
    /**
     * onCreate replaces this with the "country_code" extra, which is null when the extra is
     * absent.
     */
    public String countryCode = "";
    public EditText genderField;
    public GenderPicker genderPicker;
    public EditText placeOfBirthField;
    public CountryPickerField placeOfBirthController;
    public EditText zipCodeField;
    public TextInputLayout zipCodeLayout;

    /**
     * Tinted red in onCreate.
     */
    public Drawable errorIcon;
    public AlertDialog networkDialog;
    public ProgressDialog progressDialog3;
    /**
     * Set from the launching intent and used only to choose where back navigation goes.
     */
    public PassingObjects.ActivitySource activitySource = PassingObjects.ActivitySource.NONE;
    public Coordinator repository;
    public Disposable submitDisposable;
    public Disposable validationDisposable;
    public ValueProvider networkStatus;
    public ApplicationConfigurationValues configValues;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent appInjector = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) appInjector.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) appInjector.termsAgreement.get();
        agreementChecker = (AppDatabase2) appInjector.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) appInjector.timeOsFunctions.get();
        StringUtils3.requireValue(appInjector.sessionClock.get());
        scanController = (AppClock) appInjector.penRepository.get();
        appInjector.sensorSerialSource.get();
        appInjector.trendHelper.get();
        appInjector.glucoseSummary.get();
        launchIntentProvider = appInjector.uploadJob;
        alarmDefaultsSetter = (Interactor) appInjector.errorChannel.get();
        tagIntentSupplier = appInjector.logger;
        appInjector.rawReadingState.get();
        appInjector.sessionState.get();
        sasService = (SAS) appInjector.sessionStore.get();
        appInjector.alarmManager.get();
        analytics = (Analytics) appInjector.analytics.get();
        audioNotifier = (AudioNotifier) appInjector.sensorPairing.get();
        foregroundServiceController = (BleManager) appInjector.bluetoothConnection.get();
        // submitDetails casts this to NetworkServiceImpl, so the injected object must be that
        // class.
        repository = (Coordinator) appInjector.sessionTracker.get();
        // The provider itself is kept, so each submit asks for the current connection state.
        networkStatus = appInjector.sensorSetting;
        configValues = (ApplicationConfigurationValues) appInjector.bleSession.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_and_birthdate_activity);
        Intent intent = getIntent();
        if (intent != null) {
            countryCode = intent.getStringExtra("country_code");
            activitySource = PassingObjects.ActivitySource.fromIntent(intent);
        }
        firstNameField = findViewById(R.id.firstName);
        lastNameField = findViewById(R.id.lastName);
        submitButton = findViewById(R.id.submit);
        dateOfBirthField = findViewById(R.id.dateOfBirth);
        genderField = findViewById(R.id.gender);
        placeOfBirthField = findViewById(R.id.placeOfBirth);
        zipCodeField = findViewById(R.id.zipCode);
        zipCodeLayout = findViewById(R.id.tiZipCode);
        // The field has a focus listener and a click listener, so the picker can be reached either
        // way.
        dateOfBirthField.setOnFocusChangeListener(new DispatchingFocusListener(2, this));

        dateOfBirthField.setOnClickListener(new NameAndBirthDateClickListener(this, 0));
        zipCodeField.addTextChangedListener(new NameTextWatcher(2, this));
        submitButton.setOnClickListener(new NameAndBirthDateClickListener(this, 1));
        Context context = this;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_error_white_24dp);
        Objects.requireNonNull(drawable);
        errorIcon = drawable;
        DrawableCompat.setTint(drawable, ServiceLocator.getColor(context, R.color.red));
        setupActionBar();
        // With no key listener the keyboard cannot edit the field. The date therefore only comes
        // from the picker or from restored state.
        dateOfBirthField.setKeyListener(null);

        // The submit button is enabled from the combined state of the required fields
        Observable<String> fieldsObservable = AppUtils.combineLatestAll(ToStringHelpers.textChanges(firstNameField).map(new MapFunction(0)), ToStringHelpers.textChanges(lastNameField).map(new MapFunction(0)), ToStringHelpers.textChanges(dateOfBirthField).map(new MapFunction(0)));
        // When extraAccountInfo is off, this is the same three-field stream, so the later
        // combination merges that stream with itself.
        Observable<String> extraAccountFieldsObservable;
        if (App.countryConfig.isEnabled(AppSetting.extraAccountInfo)) {
            // Gender and place of birth join the validation only when extraAccountInfo is enabled.
            extraAccountFieldsObservable = AppUtils.combineLatestAll(
                    ToStringHelpers.textChanges(genderField).map(new MapFunction(0)),
                    ToStringHelpers.textChanges(placeOfBirthField).map(new MapFunction(0)));
            // The controller is created here because the lambda below reads it; the null check
            // further down then finds it already set.
            if (placeOfBirthController == null) {
                placeOfBirthController = new CountryPickerField(this, placeOfBirthField, zipCodeField, zipCodeLayout);
            }
            // A local reference is captured so the lambda reads the controller created above.
            CountryPickerField controller = placeOfBirthController;
            // The zip code is needed once the picked place of birth asks for one; a pick sets the
            // country before the place-of-birth text, so both text changes check it again.
            extraAccountFieldsObservable = AppUtils.combineLatestAll(extraAccountFieldsObservable, Observable.combineLatest(
                    ToStringHelpers.textChanges(placeOfBirthField), ToStringHelpers.textChanges(zipCodeField),
                    (place, zip) -> controller.selectedCountry == null || !controller.shouldShowZipCode() || zip.length() > 0));
        } else {
            extraAccountFieldsObservable = fieldsObservable;
        }
        // The validation result combines the extra fields stream with the three base fields.
        Observable<String> combined = AppUtils.combineLatestAll(extraAccountFieldsObservable, fieldsObservable);
        Button submit = submitButton;
        Objects.requireNonNull(submit);
        // Kept so onDestroy can dispose the subscription along with the activity.
        validationDisposable = combined.subscribe(new ActivityConsumer(0, submit));
        if (savedInstanceState != null) {
            String birthDateString = savedInstanceState.getString("KEY_DATE_OF_BIRTH");
            if (birthDateString != null) {
                // Restores the date saved as a basic ISO string. For example, "19850307" gives 7
                // March 1985, which is then shown in short date format.
                dateOfBirth = ISODateTimeFormat.basicDate().parseLocalDate(birthDateString);
                if (dateOfBirth != null) {
                    DateTimeFormatter formmatter = DateTimeFormat.shortDate();
                    // withLocale(null) makes the Joda formatter use the default locale, the same
                    // as onDateSet.
                    dateOfBirthField.setText(formmatter.withLocale(null).print(dateOfBirth));
                } else {
                    dateOfBirthField.setText(null);
                }
            }
        }

        // Without extraAccountInfo, the extra fields are emptied and hidden, including the zip
        // layout, so no stale text remains on them.
        if (App.countryConfig.isEnabled(AppSetting.extraAccountInfo)) {
            Logger2.info("ConfigTag extraAccountInfo is enabled for Gender and Place of Birth selection");
            if (genderPicker == null) {
                genderPicker = new GenderPicker(this, genderField);
            }
            if (placeOfBirthController == null) {
                placeOfBirthController = new CountryPickerField(this, placeOfBirthField, zipCodeField, zipCodeLayout);
            }
        } else {
            genderField.setText(null);
            genderField.setVisibility(View.GONE);

            placeOfBirthField.setText(null);
            placeOfBirthField.setVisibility(View.GONE);

            zipCodeField.setText(null);
            zipCodeField.setVisibility(View.GONE);
            zipCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        AppUtils.disposeSafely(validationDisposable);
        AppUtils.disposeSafely(submitDisposable);
        DialogUtils.dismissSafely(networkDialog, "onDestroy()");
        DialogUtils.dismissSafely(progressDialog3, "onDestroy()");
        super.onDestroy();
    }

    public final void showDatePicker() {
        // The picker opens on the chosen date, or on today minus AlarmDefaults2.MAX_AGE when no
        // date has been chosen yet.
        DateTime now = TimeUtils.currentDateTime(timeOsFunctions);
        LocalDate startDate = dateOfBirth;
        if (startDate == null) {
            ReadablePeriod maxAgeInYears = AlarmDefaults2.MAX_AGE;
            startDate = now.toLocalDate().minus(maxAgeInYears);
        }

        // The picker takes a zero-based month while Joda months start at 1. For example, March (3)
        // is passed as 2.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());

        // The year list is shown first only when no date has been chosen yet.
        int minDateRange = dateOfBirth == null ? 1 : 0;
        dialog.showYearPickerFirst(minDateRange == 1);
        // Today is the latest date the picker allows, so a future birth date cannot be picked.
        dialog.setMaxDate(now.toCalendar(Locale.getDefault()));
        // dismissOnPause(true) closes the picker when the activity pauses.
        dialog.dismissOnPause(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null){
            dialog.show(supportFragmentManager, "calendar_picker");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dateOfBirth != null) {
            // The date is stored as a basic ISO string, for example 19850307, which onCreate
            // parses back. Nothing is stored while dateOfBirth is null.
            String text = ISODateTimeFormat.basicDate().print(dateOfBirth);
            outState.putString("KEY_DATE_OF_BIRTH", text);
        }
    }

    public final void submitDetails() {
        // The provider must return a Boolean here; a null value would fail when unboxed.
        boolean connected = (Boolean) networkStatus.get();
        if (!connected) {
            // When offline, only the dialog is shown and no request is sent. The dialog is kept so
            // onDestroy can dismiss it.
            networkDialog = PassingObjects.Dialog.ok(this, DEFAULT_VALUE, R.string.networkNotConnectedSetup, DEFAULT_VALUE, DialogHelper.PRIMARY_POOL).show();
        } else {
            // The progress dialog is not cancelable and is also dismissed in onDestroy if it is
            // still showing.
            progressDialog3 = ProgressDialog.show(this, null, this.getString(R.string.sending), true);
            Coordinator repository = this.repository;
            Observable request = ((NetworkServiceImpl)repository).checkMinorAge(this.countryCode, this.dateOfBirth);
            request = request.map(new MapFunction(13));
            // The request runs on the io scheduler, and its results are delivered on the main
            // thread so the consumers can touch views.
            request = request.subscribeOn(Schedulers.io());
            request = request.observeOn(AndroidSchedulers.mainThread());
            // The doOnTerminate action runs when the stream completes or errors. The first
            // consumer receives each mapped result and the second receives the error.
            submitDisposable = request.doOnTerminate(new DispatchAction(8, this)).subscribe(new NameAndBirthDateResultConsumer(this, 0), new NameAndBirthDateResultConsumer(this, 1));
        }
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // The picker's zero-based month is shifted back. For example, month 2 from the picker
        // becomes 3, March.
        dateOfBirth = new LocalDate(year, month + 1, day);
        DateTimeFormatter shortDate = DateTimeFormat.shortDate();
        DateTimeFormatter formatter = shortDate.withLocale(null);
        dateOfBirthField.setText(formatter.print(dateOfBirth));
    }

    @Override
    public final void onBackPressed() {
        Intent destination;
        // Screens opened from the navigation drawer or the settings list get a benefits intent
        // tagged with that same source.
        switch (activitySource) {
            case NAVIGATION_DRAWER_ACTIVITY:
                destination = AccountBenefitsActivity.Companion.createIntent(this, PassingObjects.ActivitySource.NAVIGATION_DRAWER_ACTIVITY);
                break;
            case SETTINGS_LIST_ACTIVITY:
                destination = AccountBenefitsActivity.Companion.createIntent(this, PassingObjects.ActivitySource.SETTINGS_LIST_ACTIVITY);
                break;
            default:
                // Any other source opens the benefits screen with "extra_back_button_finish" set
                // to false, tagged as AGREEMENT_VIEW.
                Intent benefitsIntent = new Intent(this, AccountBenefitsActivity.class);
                benefitsIntent.putExtra("extra_back_button_finish", false);
                destination = PassingObjects.ActivitySource.Companion.toIntent(benefitsIntent,
                        PassingObjects.ActivitySource.AGREEMENT_VIEW);
        }

        if (destination != null) {
            String currentClass = getLocalClassName();
            Intrinsics.checkNotNullExpressionValue(currentClass, "activity.localClassName");

            // Logs the intent with this activity's local class name before starting it.
            ActivityLauncher.logIntent(destination, 2, currentClass, -1);
            // NEW_TASK with CLEAR_TASK starts the benefits screen in a fresh task, which removes
            // this activity and any screens beneath it.
            destination.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(destination);
        } else {
            Logger2.warn("intent is null - not starting");
        }
    }
}

package com.torvodor.app.ui.notes;

import android.app.AlarmManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;

import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

import unnamed.ActivityCoordinator;
import unnamed.ActivityHelper;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.AppRepository;
import unnamed.AppStatus;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.Injector;
import unnamed.Logger2;
import unnamed.ManualBgClickListener;
import unnamed.ProviderChecks;
import unnamed.ServiceLocator;
import unnamed.StoredPreference;

/**
 * Screen for entering a manual blood glucose value for the time passed in the launching intent.
 */
public class ManualBgEntryActivity extends BaseActivity2 {
    /**
     * Matches one to three digits only. For example, "7", "120" and "999" match, but "", "1000",
     * "12.5" and "-5" do not.
     */
    public final static Pattern NUMBER_PATTERN = Pattern.compile("^\\d{1,3}$");
    public Button doneButton;
    public Drawable errorIcon;
    public TextInputLayout inputLayout;
    public EditText numberInput;
    public DateTime dateTime;
    public AppDatabase2 database;

    @Override
    public final void setupComponent(Injector injector) {
        AppComponent component = (AppComponent) injector;
        primaryLicenseAgreement = (LicenseAgreement) component.primaryLicenseAgreementProvider.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.secondaryLicenseAgreementProvider.get();
        appStatus = (AppStatus) component.appStatusProvider.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctionsProvider.get();
        ProviderChecks.check(component.checkedServiceProvider.get());
        appRepository = (AppRepository) component.appRepositoryProvider.get();
        StoredPreference settingsPreference = (StoredPreference) component.settingsPreferenceProvider.get();
        StoredPreference userPreference = (StoredPreference) component.userPreferenceProvider.get();
        StoredPreference sensorPreference = (StoredPreference) component.sensorPreferenceProvider.get();
        settingProvider = component.settingProvider;
        activityPreference = (StoredPreference) component.activityPreferenceProvider.get();
        optionProvider = component.optionProvider;
        StoredPreference displayPreference = (StoredPreference) component.displayPreferenceProvider.get();
        StoredPreference accountPreference = (StoredPreference) component.accountPreferenceProvider.get();
        sas = (SAS) component.sasProvider.get();
        AlarmManager alarmManager = (AlarmManager) component.alarmManagerProvider.get();
        analytics = (Analytics) component.analyticsProvider.get();
        audioNotifier = (AudioNotifier) component.audioNotifierProvider.get();
        activityHelper = (ActivityHelper) component.activityHelperProvider.get();
        activityCoordinator = (ActivityCoordinator) component.activityCoordinatorProvider.get();
        baseActivityHelper = (ActivityHelper) component.activityHelperProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below.
        setContentView(R.layout.manualbgentry_activity);
        numberInput = (EditText) findViewById(R.id.manualbg_number);
        inputLayout = (TextInputLayout) findViewById(R.id.manualbg_field);
        doneButton = (Button) findViewById(R.id.manualbg_done);
        ((Button) findViewById(R.id.manualbg_discard)).setOnClickListener(new ManualBgClickListener(this, 0));
        // Discard and done share one listener class, and the second argument (0 or 1) tells them
        // apart.
        doneButton.setOnClickListener(new ManualBgClickListener(this, 1));
        setupToolbar();
        setTitle(R.string.manualBgTitle);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A value of another type under this key makes the cast throw ClassCastException.
            dateTime = (DateTime) bundle.getSerializable("com.jaldalin.app.cn.extras.DATE_TIME");
        }
        // Throws NullPointerException if the drawable cannot be loaded, so a missing resource
        // fails here rather than later.
        errorIcon = (Drawable) Objects.requireNonNull(
                ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp));
        DrawableCompat.setTint(errorIcon, ServiceLocator.getColor(this, R.color.red));
        // If there are no extras or the key is missing, dateTime stays null. That is logged as an
        // error, but the screen still opens.
        if (dateTime == null) {
            Logger2.error(new Exception("mDateTime has not been set"));
        }
    }
}

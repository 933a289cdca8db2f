/*
 * Screen for typing a manual blood glucose number. onCreate binds the number field, its
 * TextInputLayout and the done and discard buttons, and hands both buttons to
 * ManualBgClickListener with codes 1 and 0. It also reads the entry timestamp from the launching
 * intent and prepares a red-tinted error icon. The listener receives the activity itself, and the
 * public fields are this state.
 */
package com.torvodor.app.ui.notes;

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

import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.Logger2;
import unnamed.ManualBgClickListener;
import unnamed.ServiceLocator;

public class ManualBgEntryActivity extends BaseActivity2 {
    /**
     * Accepts one to three ASCII digits and nothing else, because ^ and $ anchor the whole string.
     * For example, "85" and "120" match, while "", "1000", "-5" and "12.5" do not.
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
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        // database holds the same object as the inherited agreementChecker, stored under a second
        // name for this screen.
        database = agreementChecker;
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
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manualbgentry_activity);
        numberInput = (EditText) findViewById(R.id.manualbg_number);
        inputLayout = (TextInputLayout) findViewById(R.id.manualbg_field);
        doneButton = (Button) findViewById(R.id.manualbg_done);
        ((Button) findViewById(R.id.manualbg_discard)).setOnClickListener(new ManualBgClickListener(this, 0));
        doneButton.setOnClickListener(new ManualBgClickListener(this, 1));
        setupToolbar();
        setTitle(R.string.manualBgTitle);
        // dateTime stays null when the intent has no extras, or when the DATE_TIME key is absent,
        // because getSerializable returns null for a missing key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dateTime = (DateTime) bundle.getSerializable("com.jaldalin.app.cn.extras.DATE_TIME");
        }
        // requireNonNull turns a missing error drawable into an immediate NullPointerException
        // during onCreate.
        errorIcon = (Drawable) Objects.requireNonNull(
                ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp));
        // The icon is tinted with the red color resource, resolved through
        // ServiceLocator.getColor.
        DrawableCompat.setTint(errorIcon, ServiceLocator.getColor(this, R.color.red));
        // A missing timestamp is only logged, not fatal. The screen keeps running with dateTime
        // null, so any code reading it must handle that.
        if (dateTime == null) {
            Logger2.error(new Exception("mDateTime has not been set"));
        }
    }
}

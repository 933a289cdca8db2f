/*
 * Troubleshooting upload form. setupComponent fills the BaseActivity2 fields from the
 * AppComponent. onCreate binds the case number and verification code inputs, the layout that shows
 * their error and the error icon. It then gives the activity to DispatchingClickListener mode 0 on
 * the send button, which checks the pair with checkDigitTable and queues the upload.
 */
package com.torvodor.app.ui.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.BaseActivity2;

import unnamed.AppClock;
import unnamed.AppComponent;
import unnamed.AppDatabase2;
import unnamed.BleManager;
import unnamed.DispatchingClickListener;
import unnamed.Injector;
import unnamed.Interactor;

/**
 * Asks for the support case number and its verification code (8 digits each) before the
 * troubleshooting data is sent; the send button (DispatchingClickListener mode 0) checks the pair
 * with checkDigitTable and queues the upload.
 */
public class SendTroubleshootingDataActivity extends BaseActivity2 {
    /**
     * Damm's check-digit table: running the 16 digits of case number and code through it from
     * state 0 ends in state 0 only for a valid pair.
     */
    public static final int[][] checkDigitTable = {
            {0, 3, 1, 7, 5, 9, 8, 6, 4, 2},
            {7, 0, 9, 2, 1, 5, 4, 8, 6, 3},
            {4, 2, 0, 6, 8, 7, 1, 3, 5, 9},
            {1, 7, 5, 0, 9, 8, 3, 4, 2, 6},
            {6, 1, 2, 3, 0, 4, 5, 9, 7, 8},
            {3, 6, 7, 4, 2, 0, 9, 5, 8, 1},
            {5, 8, 6, 9, 7, 2, 0, 1, 3, 4},
            {8, 9, 4, 5, 3, 6, 2, 0, 1, 7},
            {9, 4, 3, 8, 6, 1, 7, 2, 0, 5},
            {2, 5, 8, 1, 4, 3, 6, 7, 9, 0}};
    /**
     * Bound only in onCreate, so all four are null until it has run.
     */
    public EditText caseNumberInput;
    public EditText verificationCodeInput;
    /**
     * One layout shows errors for the pair; there is none per input.
     */
    public TextInputLayout inputLayout;
    public Drawable errorIcon;

    @Override
    public final void setupComponent(Injector injector) {
        // Each get() is cast to the field's type, so a graph binding of another type throws
        // ClassCastException during setup.
        AppComponent component = (AppComponent) injector;
        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        scanController = (AppClock) component.penRepository.get();
        // Unlike the fields around it, this keeps the provider itself rather than a value taken
        // from it; tagIntentSupplier does the same with the logger.
        launchIntentProvider = component.uploadJob;
        alarmDefaultsSetter = (Interactor) component.errorChannel.get();
        tagIntentSupplier = component.logger;
        sasService = (SAS) component.sessionStore.get();
        analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendtroubleshootingdata_activity);
        setupActionBar();
        caseNumberInput = (EditText) findViewById(R.id.caseNumber);
        verificationCodeInput = (EditText) findViewById(R.id.verificationCode);
        inputLayout = (TextInputLayout) findViewById(R.id.logUploadInputLayout);
        // A missing drawable leaves errorIcon null.
        errorIcon = ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp);
        ((Button) findViewById(R.id.sendLogs)).setOnClickListener(new DispatchingClickListener(this, 0));
    }
}

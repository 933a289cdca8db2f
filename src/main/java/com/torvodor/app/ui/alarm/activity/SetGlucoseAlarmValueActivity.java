/*
 * Lets the user pick a low or high glucose alarm threshold from a wheel of fixed steps. onCreate
 * reads the alarm row passed in the MenuItem extra and treats it as the low alarm only when its
 * title matches the low-glucose string. It then builds mg/dL and mmol/L candidate lists, fills the
 * NonWrappingNumberPicker with labels in the current unit and preselects the entry matching the
 * stored threshold. The cancel and save buttons get ValueButtonListener instances with codes 0 and
 * 1. onCreate depends on fields such as glucoseUnitSupplier that setupComponent assigns.
 */
package com.torvodor.app.ui.alarm.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.AudioNotifier;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.LicenseAgreement;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.widget.NonWrappingNumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.AppClock;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.AppUtils2;
import unnamed.AlarmMenuItem;
import com.torvodor.app.ui.common.BaseActivity2;
import unnamed.BleManager;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Interactor;
import unnamed.StringUtils3;
import unnamed.ValueButtonListener;
import unnamed.ValueProvider;

public class SetGlucoseAlarmValueActivity extends BaseActivity2 {
    public Analytics analytics;
    /**
     * Candidates are held in descending order; the picker shows them reversed, ascending from
     * index 0.
     */
    public ArrayList<Integer> mgDlValues;
    public ArrayList<Double> mmolValues;
    /**
     * True when the passed row's title equals the low-glucose string; any other title is treated
     * as the high alarm.
     */
    public boolean isLowAlarm;
    public NonWrappingNumberPicker valuePicker;
    public TextView topText;
    public Button cancelButton;
    public Button saveButton;
    public GlucoseAlarmController alarmSettings;
    public GlucoseAlarmController glucoseAlarmController;
    public BleManager locationBleManager;
    public ValueProvider<GlucoseUnit> glucoseUnitSupplier;

    @Override
    public final void setupComponent(Injector injector) {

        AppComponent component = (AppComponent) injector;

        licenseAgreement = (LicenseAgreement) component.licenseAgreement.get();
        secondaryLicenseAgreement = (LicenseAgreement) component.termsAgreement.get();
        agreementChecker = (AppDatabase2) component.appDatabase.get();
        timeOsFunctions = (TimeOsFunctions) component.timeOsFunctions.get();
        StringUtils3.checkNotNull(component.sessionClock.get());
        scanController = (AppClock) component.penRepository.get();
        // Resolved without keeping the instances.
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
        super.analytics = (Analytics) component.analytics.get();
        audioNotifier = (AudioNotifier) component.sensorPairing.get();
        foregroundServiceController = (BleManager) component.bluetoothConnection.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        locationBleManager = (BleManager) component.bluetoothConnection.get();

        // alarmSettings and glucoseAlarmController are both filled from the same ssmService
        // provider.
        alarmSettings = (GlucoseAlarmController) component.ssmService.get();
        glucoseUnitSupplier = component.sensorStateSource;
        analytics = (Analytics) component.analytics.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isMgDl;
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_glucose_alarm_value);

        valuePicker = (NonWrappingNumberPicker) findViewById(R.id.glucoseValuePicker);

        topText = (TextView) findViewById(R.id.topText);


        cancelButton = (Button) findViewById(R.id.cancelAction);
        saveButton = (Button) findViewById(R.id.saveAction);

        cancelButton.setOnClickListener(new ValueButtonListener(this, 0));
        saveButton.setOnClickListener(new ValueButtonListener(this, 1));

        // The MenuItem extra must be present and be an AlarmMenuItem, or calling resolveTitle on
        // it throws.
        String alarmName = ((AlarmMenuItem) getIntent().getParcelableExtra("MenuItem")).resolveTitle(this);
        setTitle(alarmName);

        isLowAlarm = alarmName.equals(getString(R.string.alarm_low_glucose));
        topText.setText(getString(isLowAlarm ? R.string.alarm_config_low_msg : R.string.alarm_config_high_msg));
        // Starts with the low threshold and is replaced by the high one further down when
        // isLowAlarm is false.
        float threshold = GlucoseAlarmController.settings.lowAlarmThreshold;

        // mg/dL choices, from the highest value down to the lowest.
        ArrayList<Integer> mgDlList = new ArrayList<>();
        // Low runs from 100 down to 60 in steps of 5, giving 9 values; high runs from 400 down to
        // 120 in steps of 10, giving 29 values.
        int lowest = isLowAlarm ? 60 : 120;
        int current = isLowAlarm ? 100 : 400;
        int step = isLowAlarm ? 5 : 10;
        while (current >= lowest) {
            mgDlList.add(current);
            current -= step;
        }
        mgDlValues = mgDlList;

        // mmol/L choices in tenths, from the highest value down to the lowest.
        ArrayList<Double> mmolList = new ArrayList<>();
        // Low runs from 5.6 down to 3.3 (24 values) and high from 22.2 down to 6.7 (156 values).
        // Counting in whole tenths and dividing avoids piling up floating-point error.
        int lowestTenths = isLowAlarm ? 33 : 67;
        for (int tenths = isLowAlarm ? 56 : 222; tenths >= lowestTenths; tenths--) {
            mmolList.add((double) tenths / 10.0d);
        }
        mmolValues = mmolList;

        if (!isLowAlarm) {
            threshold = GlucoseAlarmController.settings.highAlarmThreshold;
        }


        GlucoseUnit selectedUnit = (glucoseUnitSupplier.get());
        isMgDl = (glucoseUnitSupplier.get() == GlucoseUnit.MG_PER_DECILITER);

        // The array is sized for the mg/dL list and reallocated for mmol/L, because the two lists
        // differ in length.
        String[] displayValues = new String[mgDlValues.size()];
        if (isMgDl) {
            for (int i3 = 0; i3 < mgDlValues.size(); i3++) {
                displayValues[i3] = String.format(Locale.getDefault(), "%d %s", mgDlValues.get(i3), getGlucoseUnitLabel(selectedUnit));
            }
        } else {
            displayValues = new String[mmolValues.size()];
            for (int i4 = 0; i4 < mmolValues.size(); i4++) {
                displayValues[i4] = String.format(Locale.getDefault(), "%.1f %s", mmolValues.get(i4), getGlucoseUnitLabel(selectedUnit));
            }
        }
        List<String> displayValuesList = Arrays.asList(displayValues);
        // Arrays.asList is a view over displayValues, so reversing it reorders the array itself
        // and index 0 becomes the lowest value.
        Collections.reverse(displayValuesList);
        valuePicker.setMinValue(0);
        // The picker range is 0 to size - 1, for example 0 to 8 for the low mg/dL list.
        valuePicker.setMaxValue(displayValuesList.size() - 1);
        valuePicker.setDisplayedValues(displayValuesList.toArray(new String[0]));
        // Both search branches compare against this whole mg/dL value.
        int roundedThreshold = Math.round(threshold);
        isMgDl = (glucoseUnitSupplier.get() == GlucoseUnit.MG_PER_DECILITER);
        // The picker shows the values reversed, so a list index maps to size - 1 - index.
        int index = 0;
        if (isMgDl) {
            while (true) {
                // The index becomes -1 when the list has no exact match.
                if (index >= mgDlValues.size()) {
                    index = -1;
                    break;
                }
                // The Integer is unboxed and compared numerically. For a low threshold of 70, the
                // match is at list index 6 and the picker index is 9 - 1 - 6 = 2, which is 70 in
                // the ascending order 60, 65, 70.
                if (mgDlValues.get(index) == roundedThreshold) {
                    int size = mgDlValues.size();
                    Pattern unusedPattern = AppUtils2.VERSION_PATTERN;
                    index = (size - 1) - index;
                    break;
                }
                index++;
            }
        } else {
            while (true) {
                if (index >= mmolValues.size()) {
                    index = -1;
                    break;
                }
                Double mmolValue = mmolValues.get(index);
                // Each mmol candidate is converted to mg/dL and truncated to an int. The first
                // one, meaning the highest, that is at or below the stored threshold is chosen, so
                // an inexact match rounds down.
                int mgDlValue = (int) GlucoseUnit.MG_PER_DECILITER.convert(mmolValue, GlucoseUnit.MMOL_PER_LITER_APPROXIMATE);
                if (roundedThreshold >= mgDlValue) {
                    int size = mmolValues.size();
                    Pattern unusedPattern = AppUtils2.VERSION_PATTERN;
                    index = (size - 1) - index;
                    break;
                }
                index++;
            }
        }
        // Selects the matched entry in the picker's reversed order.
        valuePicker.setValue(index);
    }
}

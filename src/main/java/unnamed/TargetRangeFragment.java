/*
 * A settings screen where the user picks a low and a high glucose target with two NumberPickers
 * covering 70 to 180 mg/dL, shown in the user's unit. Picker positions are integer display values:
 * mg/dL as is, and mmol values times 10. onViewCreated sets the scale, builds one label per
 * position, reads both stored values and applies them, then narrows the pickers so high stays
 * above low. updatePickerRange shifts the high picker's labels to match its new minimum.
 * createObservable supplies the selected pairs through ObservableSourceLambda.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;

public class TargetRangeFragment extends SettingFragment<Pair<Integer, Integer>> {
    public NumberPicker lowPicker;
    public NumberPicker highPicker;
    public TextView unitsLabel;
    public View bottomText;

    /**
     * allDisplayValues[i - minValue] labels display value i; highDisplayValues has the same length
     * and is refilled each time the high picker's range changes.
     */
    public String[] allDisplayValues;
    public String[] highDisplayValues;
    /**
     * 10 for the mmol units and 1 otherwise; it is set in onViewCreated before either conversion
     * method is called.
     */
    public float conversionFactor;

    public SettingService settingService;
    public ValueProvider unitProvider;
    public Interactor lowSetting;
    public Interactor highSetting;

    @Override
    public final void inject(Injector injector) {
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        settingService = (SettingService) component.settingServiceProvider.get();
        unitProvider = component.sensorStateSource;
        // These two sources are later cast to PreferenceWriter to read the stored low and high
        // values.
        lowSetting = (Interactor) component.readingSource.get();
        highSetting = (Interactor) component.trendSource.get();
    }

    @Override
    public final Observable<Pair<Integer, Integer>> createObservable() {
        return Observable.create(new ObservableSourceLambda(25, this));
    }

    @Override
    public final int getTitleResId() {
        return R.string.targetGlucoseRangeTopText;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final int getSetupTitleResId() {
        return R.string.targetGlucoseRangeTopTextForSetup;
    }

    @Override
    public final boolean isValid(Pair<Integer, Integer> value) {
        // Every selectable pair is accepted.
        return true;
    }

    @Override
    public final void onResult(Pair<Integer, Integer> value) {

        lowPicker.setValue(value.first);
        highPicker.setValue(value.second);
    }

    public final void updatePickerRange()
    {
        // This implementation ensures high is always at least 1 greater than low.

        int lowestValidHighValue = lowPicker.getValue() + 1;
        // Example in mg/dL (pickers 70 to 180, 111 labels), low at 100: lowestValidHighValue 101,
        // 80 options, copied from allDisplayValues index 31 into positions 0 to 79, with positions
        // 80 to 110 blanked.
        int numValidHighOptionsToShow = highPicker.getMaxValue() - lowestValidHighValue + 1;

        // Copy the valid displayed options to the high picker
        System.arraycopy(allDisplayValues, lowestValidHighValue - lowPicker.getMinValue(), highDisplayValues, 0, numValidHighOptionsToShow);

        // The remaining options of the high picker are set to empty.
        Arrays.fill(highDisplayValues, numValidHighOptionsToShow, allDisplayValues.length, "");

        // highDisplayValues always has max - min + 1 entries for the full range, so it is long
        // enough for any narrowed range.
        highPicker.setDisplayedValues(highDisplayValues);
        highPicker.setMinValue(lowestValidHighValue);
    }

    public final float displayToMgDl(int value) {
        // Example for mmol: position 55 / 10 = 5.5 mmol/L, which is then converted to mg/dL and
        // rounded to a whole number.
        final float asDisplayUnit = value / conversionFactor;
        return Math.round((float) GlucoseUnit.MG_PER_DECILITER.convert(asDisplayUnit, (GlucoseUnit) unitProvider.get()));
    }

    public final int mgDlToDisplay(float value) {
        final float asMgDl = (float) ((GlucoseUnit) unitProvider.get()).convert(value, GlucoseUnit.MG_PER_DECILITER);
        // Inverse of displayToMgDl: the mg/dL value is converted to the user's unit, scaled and
        // rounded; in mg/dL, 70 maps to 70.
        return Math.round(conversionFactor * asMgDl);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the super call is not used; this layout is returned instead.
        View root = inflater.inflate(R.layout.fragment_settings_target_range, container, false);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lowPicker = (NumberPicker) view.findViewById(R.id.rangeLow);
        highPicker = (NumberPicker) view.findViewById(R.id.rangeHigh);
        unitsLabel = (TextView) view.findViewById(R.id.units);
        bottomText = view.findViewById(R.id.bottomTextView);

        final GlucoseUnit unit = (GlucoseUnit) unitProvider.get();
        unitsLabel.setText(GlucoseNumberFormat.getUnitLabelRes(unit));

        // We want to keep a single precision for mmol values, but the NumberPicker does not support
        // FLOATs. Therefore, we multiply each mmol-value by the factor 10. Once a result is chosen
        // this value is divided by 10, according to its units. I.e. 4.4 mmol/L => 44.
        switch (unit) {
            case MMOL_PER_LITER:
            case MMOL_PER_LITER_APPROXIMATE:
                conversionFactor = 10.0f;
                break;
            default:
                conversionFactor = 1.0f;
                break;
        }

        // In mg/dL this gives 70 and 180, so there are 111 positions.
        final int minValue = mgDlToDisplay(70);
        final int maxValue = mgDlToDisplay(180);

        final int displayValueRange = (maxValue - minValue) + 1;
        this.allDisplayValues = new String[displayValueRange];
        this.highDisplayValues = new String[displayValueRange];

        for (int i = minValue; i <= maxValue; i++) {
            // Each label is made by converting the position back to mg/dL and formatting it in the
            // user's unit.
            allDisplayValues[i - minValue] = GlucoseNumberFormat.formatGlucose(displayToMgDl(i), unit);
        }

        lowPicker.setMinValue(minValue);
        highPicker.setMinValue(minValue);
        lowPicker.setMaxValue(maxValue);
        highPicker.setMaxValue(maxValue);

        // Read the current value, and update the picker.
        final int low = mgDlToDisplay((Float) ((PreferenceWriter) lowSetting).store.readPreference());
        // The stored values are read as Float and treated as mg/dL before being turned into picker
        // positions.
        final int high = mgDlToDisplay((Float) ((PreferenceWriter) highSetting).store.readPreference());

        final Pair<Integer, Integer> currentValue = Pair.create(low, high);
        setValue(currentValue);

        // Update the high picker's range and keep the low picker's max value 1 below the high value.

        updatePickerRange();
        // Capping the low picker one below the high value keeps low from reaching or passing high.
        lowPicker.setMaxValue(highPicker.getValue() - 1);

        lowPicker.setOnValueChangedListener(new TargetRangeChangeListener(this, 0));

        highPicker.setOnValueChangedListener(new TargetRangeChangeListener(this, 1));

        // The low picker's minimum stays at minValue, so its labels line up with allDisplayValues
        // from index 0.
        lowPicker.setDisplayedValues(allDisplayValues);
        // Update the low picker's max after setting the displayed values.
        lowPicker.setMaxValue(highPicker.getValue() - 1);

        updatePickerRange();

        // The bottom text becomes visible only when alarms are enabled for the country; otherwise
        // its visibility is left as the layout sets it.
        if (App.countryConfig.isEnabled(AppSetting.EnableAlarms)) {
            bottomText.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * A settings page that keeps the chosen unit as its pending value. inject fetches the unit setting
 * and the fixed unit, and onViewCreated enables the allowed radio buttons and preselects a unit.
 * The radio group listener updates the value on every change, and createObservable writes it to
 * the setting once subscribed. isValid rejects only a missing unit.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.GlucoseUnit;

import io.reactivex.rxjava3.core.Observable;

/**
 * The glucose unit page: mg/dL or mmol/L, or only the country's unit where it fixes one. Saving
 * stores the chosen unit in the glucose unit setting.
 */
public final class GlucoseUnitFragment extends SettingFragment<GlucoseUnit> {
    public PreferenceWriter unitSetting;
    public GlucoseUnit fixedUnit;

    @Override
    public void inject(Injector injector) {
        // The injector must be an AppComponent, or the cast throws; the fixed unit comes from its
        // alarmResources provider, and null is treated below as no fixed unit.
        AppComponent component = (AppComponent) injector;
        unitSetting = (PreferenceWriter) component.glucoseUnitHolder.get();
        fixedUnit = (GlucoseUnit) component.alarmResources.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_glucose_unit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioButton mgdl = view.findViewById(R.id.glucoseUnitMgdl);
        RadioButton mmol = view.findViewById(R.id.glucoseUnitMmol);
        mgdl.setEnabled(fixedUnit == null || fixedUnit == GlucoseUnit.MG_PER_DECILITER);
        // mmol is enabled for every fixed unit other than mg/dL.
        mmol.setEnabled(fixedUnit == null || fixedUnit != GlucoseUnit.MG_PER_DECILITER);
        // A fixed unit wins over the stored one; with neither, no button is checked and the value
        // stays unset until the user picks one.
        GlucoseUnit shown = fixedUnit != null ? fixedUnit : unitSetting.store.hasSavedKey() ? (GlucoseUnit) unitSetting.store.getValue() : null;
        if (shown != null) {
            (shown == GlucoseUnit.MG_PER_DECILITER ? mgdl : mmol).setChecked(true);
            setValue(shown);
        }
        ((RadioGroup) view.findViewById(R.id.glucoseUnitGroup)).setOnCheckedChangeListener((group, id) ->
                setValue(id == R.id.glucoseUnitMgdl ? GlucoseUnit.MG_PER_DECILITER
                        : fixedUnit != null ? fixedUnit : GlucoseUnit.MMOL_PER_LITER));
    }

    @Override
    public Observable<GlucoseUnit> createObservable() {
        return Observable.fromCallable(() -> {
            // Runs only on subscription: it writes the setting first, then emits the same value.
            unitSetting.setValue(getValue());
            return getValue();
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.glucoseUnitsTitle;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public boolean isValid(GlucoseUnit value) {
        return value != null;
    }

    @Override
    public void onResult(GlucoseUnit value) {
    }
}

/*
 * Settings screen for choosing grams or servings as the carbohydrate unit, with a serving size
 * slider that is enabled only while servings is chosen. inject supplies the dependencies, and
 * onViewCreated binds both radio options and the unit preference. The slider position counts
 * half-unit steps above the lower end of CarbohydrateDefaults.servingSizeRange. Slider changes
 * flow through an RxJava chain into the serving size label, and that subscription is disposed in
 * onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

public class CarbohydrateUnitsFragment extends ViewModelFragment {

    /**
     * Holds the unit choice and is handed to bindPreference once the view is built.
     */
    public Interactor unitPreference;

    /**
     * Cast to PreferenceWriter wherever the serving size is read or written.
     */
    public Interactor servingSizePreference;

    public TextView servingSizeText, servingSizeMessage;

    public SeekBar servingSizeBar;

    public Disposable subscription;

    public CarbohydrateUnitsFragment() {
        super(new ChartCombiner(8));
    }

    @Override
    public final void inject(Injector injector) {
        // Each dependency is read from a provider on the component, so inject must run before any
        // callback that uses these fields.
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        settingsHelper = (SettingService) component.settingServiceProvider.get();
        unitPreference = (Interactor) component.backfillState.get();
        servingSizePreference = (Interactor) component.sensorData.get();
    }

    @Override
    public final int getTopTextResId() {
        return R.string.carbohydrateUnitsTopText;
    }

    @Override
    public final int getSetupTopTextResId() {
        return R.string.carbohydrateUnitsTopTextForSetup;
    }

    @Override
    public final void onUnitSelected(Object object) {
        CarbohydrateUnit unit = (CarbohydrateUnit) object;
        super.onUnitSelected(unit);

        // A null unit counts as not servings, so the slider and both labels end up disabled.
        boolean servingSelected = unit == CarbohydrateUnit.SERVINGS;

        if (unit != null) {
            analytics.setUserProperty("carbohydrate_unit", String.valueOf(unit).toLowerCase());
        }

        servingSizeText.setEnabled(servingSelected);
        servingSizeBar.setEnabled(servingSelected);
        servingSizeMessage.setEnabled(servingSelected);
    }

    @Override
    public final void emitSliderValue(ObservableEmitter emitter) {
        // Progress counts half steps above the range's lower end: with a lower end of 10, progress
        // 5 gives 5 * 0.5 + 10 = 12.5, which is written to the preference before the base class
        // emits.
        Float value = servingSizeBar.getProgress() * 0.5F + (Float) CarbohydrateDefaults.servingSizeRange.lower;
        ((PreferenceWriter) servingSizePreference).setValue(value);

        super.emitSliderValue(emitter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_settings_carbohydrate_units, container, false);
    }

    @Override
    public final void onDestroy() {
        // Ends the slider subscription started in onViewCreated.
        AppUtils.disposeQuietly(subscription);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioButton servingsOption = (RadioButton) view.findViewById(R.id.servings);
        // The servings option names the stored serving size, as the settings list's summary does.
        servingsOption.setText(getString(R.string.servingsWithGramsEquivalent, ((PreferenceWriter) servingSizePreference).store.getValue()));

        servingSizeText = (TextView) view.findViewById(R.id.servingSizeText);
        servingSizeMessage = (TextView) view.findViewById(R.id.servingSizeMessage);
        servingSizeBar = (SeekBar) view.findViewById(R.id.servingSizeBar);

        bindOption(R.id.grams, CarbohydrateUnit.GRAMS);
        bindOption(R.id.servings, CarbohydrateUnit.SERVINGS);

        Range range = CarbohydrateDefaults.servingSizeRange;
        // With a range of 10 to 20 the bar gets (20 - 10) / 0.5 = 20 steps, and a stored 12.5 sets
        // progress (12.5 - 10) / 0.5 = 5; the int casts drop any remainder below a half step.
        servingSizeBar.setMax((int) (((Float) range.upper - (Float) range.lower) / 0.5F));
        servingSizeBar.setProgress((int) ((((Float) ((PreferenceWriter) servingSizePreference).store.getValue()).floatValue() - ((Float) range.lower).floatValue()) / 0.5F));

        KotlinChecks.checkParameterIsNotNull(servingSizeBar, "$this$changes");
        // Each progress change is mapped twice and the result is shown in servingSizeText.
        Observable observable = new SeekBarProgressObservable(servingSizeBar)
                .map(new MapFunction(1))
                .map(new FragmentMapper(0, this));
        subscription = observable.subscribe(new TextViewConsumer(servingSizeText, 0));

        bindPreference(unitPreference);
    }

}

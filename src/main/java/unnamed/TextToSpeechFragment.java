/*
 * Plugs the text-to-speech choice into SettingFragment. inject pulls the shared services from the
 * app component. onCreateView builds one radio button per option and records taps with setValue.
 * createObservable, once subscribed, writes the chosen value through the preference writer and
 * emits it once before completing. isValid rejects null, so there is nothing to save until an
 * option is tapped or one was already stored.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

/**
 * The text-to-speech setting page (DeviceMenuItem): on or off; saving stores the choice (KEY_TEXT_TO_SPEECH_V2).
 */
public class TextToSpeechFragment extends SettingFragment<TextToSpeechEnable> {
    public Interactor setting;

    @Override
    public final void inject(Injector injector) {
        // The injector must be the AppComponent; each provider result is cast to the type of the
        // field it fills.
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        setting = (Interactor) component.appStateHolder.get();
    }

    @Override
    public final Observable<TextToSpeechEnable> createObservable() {
        return Observable.create(emitter -> {
            // This runs only when the observable is subscribed, so building it alone stores
            // nothing.
            TextToSpeechEnable chosen = getValue();
            ((PreferenceWriter) setting).setValue(chosen);
            emitter.onNext(chosen);
            emitter.onComplete();
        });
    }

    @Override
    public final int getTitleResId() {
        return R.string.textToSpeechTitle;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final boolean isValid(TextToSpeechEnable value) {
        return value != null;
    }

    @Override
    public final void onResult(TextToSpeechEnable value) {
    }

    /** One choice per value; the stored value starts checked. */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RadioGroup choices = new RadioGroup(inflater.getContext());
        // setting is treated as a PreferenceWriter both here and in createObservable, so the
        // injected state holder must be one.
        TextToSpeechEnable stored = (TextToSpeechEnable) ((PreferenceWriter) setting).store.getValue();
        for (TextToSpeechEnable option : TextToSpeechEnable.values()) {
            RadioButton button = new RadioButton(inflater.getContext());
            button.setText(option.getLabel());
            button.setOnClickListener(view -> setValue(option));
            choices.addView(button);
            // The button is checked after it is added to the group, so the group keeps only one
            // option checked; when nothing is stored, no option starts checked.
            button.setChecked(option == stored);
        }
        if (stored != null) {
            // Seeds the page's value from storage, so saving without a tap keeps the stored option
            // instead of failing isValid.
            setValue(stored);
        }
        return choices;
    }
}

/*
 * Shows one radio button per ScanSound and tracks the choice as the SettingFragment value. When
 * createObservable is subscribed, it writes that value to the preference and emits it once. The
 * preference comes from inject, which must run before onCreateView or createObservable, since both
 * read setting.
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
import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

/**
 * The scan sound setting page (SettingsMenuItem): one choice per ScanSound; saving stores the chosen sound (KEY_SCAN_SOUND_V2).
 */
public class ScanSoundFragment extends SettingFragment<ScanSound> {
    public Interactor setting;

    @Override
    public final void inject(Injector injector) {
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        setting = (Interactor) component.mappingState.get();
    }

    @Override
    public final Observable<ScanSound> createObservable() {
        // Nothing is written until the observable is subscribed; each subscription stores the
        // current value again, then emits it and completes.
        return Observable.create(emitter -> {
            ScanSound chosen = getValue();
            ((PreferenceWriter) setting).setValue(chosen);
            emitter.onNext(chosen);
            emitter.onComplete();
        });
    }

    @Override
    public final int getTitleResId() {
        return R.string.scanSoundTitle;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final boolean isValid(ScanSound value) {
        // Null means nothing is chosen yet, so a page with no stored sound and no tap cannot be
        // saved.
        return value != null;
    }

    @Override
    public final void onResult(ScanSound value) {
    }

    /** One choice per value; the stored value starts checked. */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RadioGroup choices = new RadioGroup(inflater.getContext());
        ScanSound stored = (ScanSound) ((PreferenceWriter) setting).store.getValue();
        for (ScanSound option : ScanSound.values()) {
            RadioButton button = new RadioButton(inflater.getContext());
            button.setText(option.getLabel());
            // A tap makes that option the value to save.
            button.setOnClickListener(view -> setValue(option));
            choices.addView(button);
            // The button is checked after addView, so the group records it as its checked button.
            button.setChecked(option == stored);
        }
        // Seeds the value with the stored sound, so saving without a tap keeps that sound.
        if (stored != null) {
            setValue(stored);
        }
        return choices;
    }
}

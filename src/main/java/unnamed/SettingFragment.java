/*
 * Base for setting pages: the subclass supplies validation, saving and titles, while this class
 * holds the current value and tells the host whether its button may be enabled. onCreate reads the
 * page's mode and injects dependencies, and setValue then drives the validity signal and the
 * subclass callback.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * One setting page, hosted by SettingsActivity (argument isSetup false, saved by the done button)
 * and by SetupWizardActivity (isSetup true, saved by the next button). The page sets its value;
 * the host's button is enabled while that value is valid, and the host subscribes to observe() to
 * save it.
 */
public abstract class SettingFragment<T> extends Fragment {
    public Analytics analytics;
    public SAS sas;
    public GlucoseAlarmController glucoseAlarmController;
    public boolean isSetup;

    private T value;
    /**
     * Starts false, so the host's button is disabled until a valid value is set; a late subscriber
     * still gets the latest answer.
     */
    private final BehaviorSubject<Boolean> nextEnabled = BehaviorSubject.createDefault(false);

    public abstract void inject(Injector injector);

    /** Saves the page's setting when subscribed; emits what was saved. */
    public abstract Observable<T> createObservable();

    public abstract int getTitleResId();

    public abstract int getSubtitleResId();

    public abstract boolean isValid(T value);

    public abstract void onResult(T value);

    public int getSetupTitleResId() {
        return getTitleResId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments count as a settings page, not a setup page.
        isSetup = args != null && args.getBoolean("isSetup", false);
        inject(App.appComponent);
    }

    public final T getValue() {
        return value;
    }

    public final void setValue(T value) {
        // The value is stored before validity is emitted, so a host reacting to the emission can
        // read getValue().
        this.value = value;
        nextEnabled.onNext(isValid(value));
        onResult(value);
    }

    public final Observable<Boolean> nextEnabledChanges() {
        // hide() stops hosts from pushing values into the subject.
        return nextEnabled.hide();
    }

    public final Observable<T> observe() {
        return createObservable();
    }

    public int getDoneButtonText() {
        return R.string.done;
    }
}

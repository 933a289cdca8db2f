/*
 * A base for settings pages that pick one option from a set of compound buttons. Subclasses bind
 * each option's view id to a unit and bind the stored preference, which sets the initial choice.
 * Choosing an option sets the page value, and onUnitSelected keeps the buttons' checked state in
 * line with it. The save stream calls the saver once with the preference and the current value.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.jaldalin.app.cn.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A setting page that picks one of a few options (radio buttons) for a stored preference. Each
 * option is bound to its view id; a click makes its unit the page's value. Saving hands the
 * preference and the chosen value to the page's saver, which stores it, and emits what was saved.
 */
public abstract class ViewModelFragment extends SettingFragment<Object> {
    public SettingService settingsHelper;
    /**
     * Called as saver.apply(preference, value); whatever it returns is the single item the save
     * stream emits.
     */
    public final BiFunction saver;
    public Interactor preference;
    /**
     * Maps view id to unit in binding order; binding the same id again replaces its unit.
     */
    private final Map<Integer, Object> options = new LinkedHashMap<>();

    protected ViewModelFragment(BiFunction saver) {
        this.saver = saver;
    }

    public abstract int getTopTextResId();

    public abstract int getSetupTopTextResId();

    @Override
    public int getTitleResId() {
        return getTopTextResId();
    }

    @Override
    public int getSetupTitleResId() {
        return getSetupTopTextResId();
    }

    @Override
    public int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public boolean isValid(Object value) {
        // A null value, meaning nothing is chosen yet, keeps the page invalid.
        return value != null;
    }

    @Override
    public void onResult(Object value) {
        onUnitSelected(value);
    }

    /** Checks the option of the chosen unit and clears the others. */
    public void onUnitSelected(Object unit) {
        View root = getView();
        // Before the view exists or after it is destroyed, there are no buttons to update.
        if (root == null) {
            return;
        }
        for (Map.Entry<Integer, Object> option : options.entrySet()) {
            View view = root.findViewById(option.getKey());
            // Bound ids whose view is not a toggle are skipped, and Objects.equals lets a null
            // unit clear every button.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(Objects.equals(option.getValue(), unit));
            }
        }
    }

    /** The view with this id chooses the unit when clicked. */
    public final void bindOption(int viewId, Object unit) {
        options.put(viewId, unit);
        // Call this only once the view exists, because requireView throws before then.
        requireView().findViewById(viewId).setOnClickListener(view -> setValue(unit));
    }

    /** The page's stored setting; its current value becomes the chosen option. */
    public final void bindPreference(Interactor preference) {
        this.preference = preference;
        // The preference must be a PreferenceWriter or this cast throws; its stored value becomes
        // the initial choice.
        setValue(((PreferenceWriter) preference).store.getValue());
    }

    @Override
    public Observable<Object> createObservable() {
        return Observable.create(new TaggedDispatcher(2, this));
    }

    /** Stores the chosen value through the saver and emits it; a failure ends the stream with it. */
    public void emitSliderValue(ObservableEmitter emitter) {
        try {
            // The saver runs synchronously on the subscribing thread, and any throwable it raises
            // reaches the subscriber as onError instead of a value.
            emitter.onNext(saver.apply(preference, getValue()));
            emitter.onComplete();
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }
}

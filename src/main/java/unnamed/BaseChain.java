/*
 * Static methods with no shared state. Each hands its work to the app's config, the activity
 * launcher or a library routine.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.help.AlarmTutorialActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.internal.ProgressionUtilKt;

/**
 * Static helpers the screens share: the alarm defaults, unit conversion for the home averages and
 * a transformer that ends a stream when its view leaves the window.
 */
public class BaseChain {

    /** Whether the country turns every glucose alarm on by default (low, high and fixed low). */
    public static boolean allAlarmsDefaultedOn() {
        // Reads the country config on every call. && stops at the first flag that is off, so any
        // single flag off gives false.
        return App.countryConfig.getBoolean(AppSetting.LowAlarmDefaultEnabled)
                && App.countryConfig.getBoolean(AppSetting.HighAlarmDefaultEnabled)
                && App.countryConfig.getBoolean(AppSetting.FixedLowAlarmDefaultEnabled);
    }

    /** Opens the alarms tutorial from the setup wizard; it goes on to the home screen when done. */
    public static void startAlarmsTutorial(Activity activity) {
        ActivityLauncher.startLoggedActivity(AlarmTutorialActivity.createIntent(activity, false, false, false), activity, 1);
    }

    /** A glucose value in mg/dL converted to mmol/L. */
    public static double convertUnit(double mgPerDeciliter) {
        // With the usual factor of about 18, 180 mg/dL comes out near 10 mmol/L.
        return GlucoseUnit.MMOL_PER_LITER.convert(mgPerDeciliter, GlucoseUnit.MG_PER_DECILITER);
    }

    /** Ends the stream once the view is detached from its window. */
    public static <T> ObservableTransformer<T, T> bindToView(View view) {
        // When the inner observable emits on detach, takeUntil completes the stream and disposes
        // upstream. A view that is already detached at subscribe time keeps the stream running
        // until it is attached and detached again.
        return upstream -> upstream.takeUntil(Observable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            // Removes the listener when takeUntil drops the inner observable, whether the stream
            // completed, failed or was disposed.
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        }));
    }

    /** The bindings' text setter: sets the text only when it changed (data binding's adapter). */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Adds n to a subscription's requested count without overflowing; returns the count before. */
    public static long add(AtomicLong requested, long n) {
        // The sum is capped at Long.MAX_VALUE, which stands for unbounded: MAX_VALUE - 1 plus 5
        // stays MAX_VALUE.
        return BackpressureHelper.add(requested, n);
    }

    /** The last value a progression from min to max in steps of step reaches. */
    public static int progressionLastElement(int min, int max, int step) {
        // For 0, 10 and step 3 the result is 9, that is 10 minus 10 mod 3; a step of 0 throws
        // IllegalArgumentException.
        return ProgressionUtilKt.getProgressionLastElement(min, max, step);
    }
}

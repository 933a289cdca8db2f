/*
 * Static helpers for views. One transformer ties a stream's lifetime to the view's window
 * attachment; two formatters render numbers for input fields.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import com.torvodor.app.types.CarbohydrateUnit;

import java.text.DecimalFormat;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Ends the stream when the view is detached from its window.
     */
    public static ObservableTransformer bindTo(final View view) {
        // Each subscription to a transformed stream subscribes here anew and adds its own
        // listener.
        final Observable<Object> detaches = Observable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Every detach emits, but takeUntil ends the stream on the first one.
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            // The listener is removed once the stream ends or is disposed, so the view does not
            // keep holding it.
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        });
        return upstream -> upstream.takeUntil(detaches);
    }

    /**
     * A dose as typed: "4" for 4.0, "4.5" for 4.5 (one decimal, as the input allows).
     */
    public static String formatDose(double dose) {
        // DecimalFormat rounds half-even and uses the default locale's separator. For example,
        // 4.25 gives "4.2", and some locales print "4,5".
        return new DecimalFormat("0.#").format(dose);
    }

    /**
     * Carbohydrates as typed: servings with one decimal ("1.5"), grams whole ("45").
     */
    public static String formatCarbs(CarbohydrateUnit unit, double carbs) {
        // Grams round to whole numbers; for example, 45.5 gives "46" under half-even rounding.
        return new DecimalFormat(unit == CarbohydrateUnit.GRAMS ? "0" : "0.#").format(carbs);
    }
}

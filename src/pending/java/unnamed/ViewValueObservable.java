/*
 * Wraps an AdapterView, CompoundButton or TextView as a ValueObservable that reports the view's
 * current value and pushes changes to an Observer. Each constructor stores a kind tag next to the
 * view, and both getValue and subscribeListener switch on that tag to cast the view back to its
 * concrete class. Subscribing builds a listener bound to the view and observer, registers it on
 * the view and passes the same object to onSubscribe, so the listener is also the observer's
 * Disposable.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor fixes kind: 0 reports the AdapterView's selected position as an Integer, 1 the
 * CompoundButton's checked state, 2 the TextView's text. The view must not be null.
 */
public final class ViewValueObservable extends ValueObservable {

    /**
     * Only the constructors set this, to 0, 1 or 2, together with view; the casts in both switches
     * rely on the tag matching the view's real class.
     */
    public final int kind;
    public final View view;

    public ViewValueObservable(AdapterView adapterView) {
        this.kind = 0;
        Intrinsics.checkParameterIsNotNull(adapterView, "view");
        this.view = adapterView;
    }

    public ViewValueObservable(CompoundButton compoundButton) {
        this.kind = 1;
        Intrinsics.checkParameterIsNotNull(compoundButton, "view");
        this.view = compoundButton;
    }

    public ViewValueObservable(TextView textView) {
        this.kind = 2;
        Intrinsics.checkParameterIsNotNull(textView, "view");
        this.view = textView;
    }

    @Override
    public final Object getValue() {
        // Any kind other than 0 or 1 falls to the TextView branch, and the constructors only
        // produce 2 for it.
        switch (this.kind) {
            case 0:
                // getSelectedItemPosition gives AdapterView.INVALID_POSITION, which is -1, when
                // nothing is selected, so the value can be -1.
                return Integer.valueOf(((AdapterView) this.view).getSelectedItemPosition());
            case 1:
                return Boolean.valueOf(((CompoundButton) this.view).isChecked());
            default:
                return ((TextView) this.view).getText();
        }
    }

    @Override
    public final void subscribeListener(Observer observer) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkParameterIsNotNull(observer, "observer");
                // When this check returns false, no listener is built and onSubscribe is never
                // called here; the method just returns.
                if (NotificationUtils2.checkMainThread(observer)) {
                    AdapterView adapterView = (AdapterView) this.view;
                    ItemSelectedListener listener = new ItemSelectedListener(adapterView, observer);
                    // setOnItemSelectedListener and setOnCheckedChangeListener replace any
                    // listener already on the view, whereas addTextChangedListener adds to the
                    // ones present.
                    adapterView.setOnItemSelectedListener(listener);
                    // Kind 0 installs its listener before onSubscribe; kinds 1 and 2 call
                    // onSubscribe first.
                    observer.onSubscribe(listener);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkParameterIsNotNull(observer, "observer");
                if (NotificationUtils2.checkMainThread(observer)) {
                    CompoundButton compoundButton = (CompoundButton) this.view;
                    CompoundButtonCheckedDisposable compoundButtonCheckedDisposable = new CompoundButtonCheckedDisposable(compoundButton, observer);
                    observer.onSubscribe(compoundButtonCheckedDisposable);
                    compoundButton.setOnCheckedChangeListener(compoundButtonCheckedDisposable);
                    return;
                }
                return;
            default:
                Intrinsics.checkParameterIsNotNull(observer, "observer");
                TextView textView = (TextView) this.view;
                TextChangesListener textListener = new TextChangesListener(textView, observer);
                observer.onSubscribe(textListener);
                textView.addTextChangedListener(textListener);
                return;
        }
    }
}

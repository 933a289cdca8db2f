/*
 * Fills the pen-name settings screen from its fragment. It puts the view model's current name into
 * the binding, sets the hint text, and attaches a NameTextWatcher to the name input. The body runs
 * once without suspending. Before each step it reads fragment.binding again and throws the
 * uninitialized-property exception if that is null.
 */
package unnamed;

import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PenNameBindingCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
    public final IPSettingsNameFragment fragment;

    public PenNameBindingCoroutine(IPSettingsNameFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the fragment is captured, so the copy differs from this one only in its
        // continuation.
        return new PenNameBindingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PenNameBindingCoroutine coroutine = (PenNameBindingCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Because the body never suspends, invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(result);
        IPSettingsNameFragment fragment = this.fragment;
        IPSettingsNameBinding binding = fragment.binding;
        // The name is set before the hint, and the watcher is attached last, after the first value
        // is in place.
        if (binding != null) {
            binding.setName(fragment.getNameViewModel().getName());
            IPSettingsNameBinding hintBinding = fragment.binding;
            if (hintBinding != null) {
                hintBinding.setNameHint(fragment.getString(R.string.novo_insulinPenSettings_pen_name));
                IPSettingsNameBinding inputBinding = fragment.binding;
                if (inputBinding != null) {
                    TextView nameInput = inputBinding.nameInput;
                    // If the binding has no name input, no watcher is attached and the method
                    // still returns normally.
                    if (nameInput != null) {
                        nameInput.addTextChangedListener(new NameTextWatcher(1, fragment));
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when the binding is null at the first read, before anything has been set.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

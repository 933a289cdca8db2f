/*
 * Holds the suspended state of IPSettingsColorFragment.updateColorSettings. Resuming stores the
 * incoming result and calls the method again, passing this continuation.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IPSettingsColorFragmentContinuation extends ContinuationImpl {
    public IPSettingsColorFragment savedFragment;
    public int label;
    public Object result;
    public final IPSettingsColorFragment fragment;

    public IPSettingsColorFragmentContinuation(IPSettingsColorFragment fragment,Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.updateColorSettings(null, null, this);
    }
}

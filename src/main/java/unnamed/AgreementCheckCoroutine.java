/*
 * Runs the agreement sheet's confirm action as a coroutine body that never suspends. It reads the
 * fragment's view model and, if any checkbox state is false, raises the unchecked error. Otherwise
 * it records acceptance of the agreements passed in the arguments bundle, clears the error and the
 * app-wide pending flag, and posts a dismiss event. When the view model asks for it, it then posts
 * an event that starts the setup wizard.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Reflection;

public final class AgreementCheckCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object>
{

    /**
     * Fragment whose view model is read on every run; create hands it to each new instance, so all
     * copies act on the same fragment.
     */
    public final AgreementBottomSheetFragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The receiver obj is dropped; only the fragment and the continuation carry over to the
        // new instance.
        return new AgreementCheckCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Builds a fresh instance per call and runs the body once, synchronously. The result is
        // always Unit.INSTANCE.
        AgreementCheckCoroutine coroutine = (AgreementCheckCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        NotificationUtils2.rethrowFailure(obj);
        AgreementBottomSheetViewModel viewModel = fragment.getViewModel();
        // One false among the checkbox states blocks acceptance; an empty list holds no false, so
        // it goes straight to the acceptance path.
        boolean hasUnchecked = viewModel.checkedStates.contains(Boolean.FALSE);
        MutableLiveData<Boolean> showUncheckedError = viewModel.showUncheckedError;
        if (hasUnchecked)
        {
            showUncheckedError.setValue(Boolean.TRUE);
        }
        else
        {
            // A null bundle, or a bundle without the list key, leaves agreements null and skips
            // the loop, but the error, the pending flag and the dismiss event are still updated
            // below.
            Bundle arguments = viewModel.getArguments();
            ArrayList agreements;
            if (arguments != null)
            {
                agreements = arguments.getParcelableArrayList("com.jaldalin.app.cn.extras.AGREEMENT_LIST");
            }
            else
            {
                agreements = null;
            }
            if (agreements != null)
            {
                for (AgreementModel model : (ArrayList<AgreementModel>) agreements)
                {
                    // Every listed agreement is accepted at its updated version and kept, and a
                    // consent's acceptance is uploaded (AgreementManager.keepAnswer). HIPAA has no
                    // row here: its page asks for a yes or no.
                    if (model.agreement != ConsentType.HIPAA)
                    {
                        App.agreementStore.keepAnswer(model, true, null);
                    }
                }
            }
            // The error and the pending flag are reset before the dismiss event is set, so an
            // observer reacting to the dismissal already sees them cleared.
            showUncheckedError.setValue(Boolean.FALSE);
            App.agreementsPending = false;
            DismissEvent dismissEvent = new DismissEvent(null, null);
            MutableLiveData<Object> events = viewModel.events;
            // setValue dispatches at once to active observers; the wizard event is set right after
            // on the same LiveData, and an observer that attaches later receives only the last
            // value.
            events.setValue(dismissEvent);
            // areEqual against TRUE treats a null flag as false, so the wizard starts only when
            // the flag is set to true.
            if (Intrinsics.areEqual(viewModel.getOpenSetupWizard(), Boolean.TRUE))
            {
                // 268468224 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                events.setValue(new StartActivityEvent(Reflection.getOrCreateKotlinClass(SetupWizardActivity.class), true, Integer.valueOf(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), 4));
            }
        }
        return Unit.INSTANCE;
    }

    public AgreementCheckCoroutine(AgreementBottomSheetFragment agreementbottomsheetfragment, Continuation continuation)
    {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        fragment = agreementbottomsheetfragment;
    }
}

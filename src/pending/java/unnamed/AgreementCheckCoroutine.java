package unnamed;

import android.os.Bundle;

import com.jaldalin.app.cn.R;
import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.settings.SetupWizardActivity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.torvodor.app.network.AgreementType;

public final class AgreementCheckCoroutine extends SuspendLambda
    implements Function2
{

    public final AgreementBottomSheetFragment fragment;

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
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
        AgreementViewModel viewModel = fragment.getViewModel();
        // A single FALSE blocks acceptance. An empty list passes.
        boolean hasUnchecked = viewModel.checkedStates.contains(Boolean.FALSE);
        Om0 showUncheckedError = viewModel.showUncheckedError;
        if (hasUnchecked)
        {
            // When any box is unchecked, nothing is saved and no event is posted.
            showUncheckedError.h(Boolean.TRUE);
        }
        else
        {
            Bundle arguments = viewModel.arguments;
            ArrayList agreements;
            if (arguments != null)
            {
                agreements = arguments.getParcelableArrayList("com.jaldalin.app.cn.extras.AGREEMENT_LIST");
            }
            else
            {
                agreements = null;
            }
            // If the arguments or the list are missing, nothing is saved. The error is still
            // cleared and DismissEvent is still posted below.
            if (agreements != null)
            {
                // This is an unchecked cast. An element of another type throws ClassCastException
                // here.
                for (AgreementModel model : (ArrayList<AgreementModel>) agreements)
                {
                    AgreementType type = model.type;
                    AgreementType termsOfUse = AgreementType.TERMS_OF_USE;
                    // Only terms-of-use and privacy-notice models are marked accepted and saved.
                    // All other types are skipped.
                    if (type != termsOfUse && type != AgreementType.PRIVACY_NOTICE)
                    {
                        continue;
                    }
                    // The locale is read from R.string.appLocale on every pass and stored with the
                    // acceptance.
                    String locale = viewModel.app.getString(R.string.appLocale);
                    model.setAccepted(true, locale, null);
                    App.agreementStore.save(model);
                    AgreementType privacyNotice = AgreementType.PRIVACY_NOTICE;
                    AgreementType currentType = model.type;
                    if (currentType != privacyNotice && currentType != termsOfUse)
                    {
                        App.agreementStore.submit(model);
                    }
                }
            }
            showUncheckedError.h(Boolean.FALSE);
            App.agreementsPending = false;
            // DismissEvent is always posted before any StartActivityEvent, so listeners on events
            // get them in that order.
            DismissEvent dismissEvent = new DismissEvent(null, null);
            Om0 events = (Om0) viewModel.events;
            events.i(dismissEvent);
            // The setup wizard starts only when openSetupWizard equals Boolean.TRUE.
            if (Intrinsics.areEqual(viewModel.openSetupWizard, Boolean.TRUE))
            {
                // 268468224 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                events.i(new StartActivityEvent(nE0.a.b(SetupWizardActivity.class), true, Integer.valueOf(268468224), 4));
            }
        }
        return Unit.INSTANCE;
    }

    public AgreementCheckCoroutine(AgreementBottomSheetFragment agreementbottomsheetfragment, Continuation continuation)
    {
        super(2, continuation);
        fragment = agreementbottomsheetfragment;
    }
}

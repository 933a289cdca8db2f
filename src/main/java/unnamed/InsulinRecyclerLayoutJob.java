/*
 * A coroutine body that picks one of the insulin settings fragment's three lists, based on the
 * fragment's current insulin type, and attaches an InsulinSelectionLayoutListener to that list's
 * view tree. invoke builds a fresh copy through create and runs it at once with Unit. The body has
 * no suspension points, so it finishes in one call and returns Unit.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * See {@link InsulinSelectionLayoutListener}
 */
public final class InsulinRecyclerLayoutJob extends SuspendLambdaBase implements TwoArgInvoker {
    public final IPSettingsInsulinFragment fragment;

    public InsulinRecyclerLayoutJob(IPSettingsInsulinFragment fragment, Continuation continuation) {
        super(2,continuation);
        this.fragment = fragment;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsulinRecyclerLayoutJob(this.fragment, continuation);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((InsulinRecyclerLayoutJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        RecyclerView recyclerView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through rethrowFailure before any list is chosen.
        NotificationUtils2.rethrowFailure(obj);
        IPSettingsInsulinFragment iPSettingsInsulinFragment = this.fragment;
        // A null insulin type leaves num null, which both comparisons below treat as no match.
        Integer num = iPSettingsInsulinFragment.insulinType != null ? new Integer(iPSettingsInsulinFragment.insulinType.getTypeResId()) : null;
        Integer num2 = new Integer(((InsulinType) InsulinTypeRepositoryCompanion.novoPenInsulinRapid.create(iPSettingsInsulinFragment.getContext())).getTypeResId());
        // Types compare by resource id: matching the rapid type selects brandList, matching the
        // long type selects typeList, and any other type, including none, selects detailList.
        if (num == null || num.intValue() != num2.intValue()) {
            Integer num3 = new Integer(((InsulinType) InsulinTypeRepositoryCompanion.novoPenInsulinLong.create(iPSettingsInsulinFragment.getContext())).getTypeResId());
            recyclerView = (num == null || num.intValue() != num3.intValue()) ? iPSettingsInsulinFragment.detailList : iPSettingsInsulinFragment.typeList;
        } else {
            recyclerView = iPSettingsInsulinFragment.brandList;
        }
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new InsulinSelectionLayoutListener(recyclerView, iPSettingsInsulinFragment));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that sets up LiveData observers for the insulin type selection screen. invoke
 * builds a fresh instance bound to the same fragment and runs its body at once with Unit.
 * invokeSuspend rethrows a failed result, then registers observers tied to the fragment's view
 * lifecycle, so they end with the view. The body has no suspension point and returns Unit.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;

public final class InsulinTypeSelectionCollector extends SuspendLambdaBase implements TwoArgInvoker {
   public final IPInsulinTypeSelectionFragment fragment;

   public InsulinTypeSelectionCollector(IPInsulinTypeSelectionFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InsulinTypeSelectionCollector(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores its first argument, so the scope only matters for this cast.
      InsulinTypeSelectionCollector collector = (InsulinTypeSelectionCollector) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      NotificationUtils2.rethrowFailure(result);
      IPInsulinTypeSelectionFragment fragment = this.fragment;
      MutableLiveData insulinTypes = fragment.getViewModel().pendingValue;
      LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // Observer mode 0 reacts to the pending list of insulin types and is registered on every
      // run.
      DialogUtils.observe(insulinTypes, viewLifecycleOwner, new InsulinTypeObserver(fragment, 0));
      // The selected type is observed only in edit mode (pen missing, from a note or from extras).
      if (fragment.isPenMissing || fragment.fromNote || fragment.fromExtras) {
         // The second observer uses mode 1 on selectedItem; outside these three edit cases only
         // the type list is observed.
         MutableLiveData selectedType = fragment.getViewModel().selectedItem;
         LifecycleOwner viewLifecycleOwner1 = fragment.getViewLifecycleOwner();
         Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner1, "viewLifecycleOwner");
         DialogUtils.observe(selectedType, viewLifecycleOwner1, new InsulinTypeObserver(fragment, 1));
      }

      return Unit.INSTANCE;
   }
}

/*
 * Runs a two-argument suspend lambda bound to an AccountChangePasswordActivity and fetches one
 * FetchResult from the activity's foodCarbGroup coordinator. invoke builds a fresh copy through
 * create and runs its body with Unit. The body never suspends; it waits on the calling thread
 * instead.
 */
package unnamed;

import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.ui.account.AccountChangePasswordActivity;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ChangePasswordFetchCoroutine extends SuspendLambdaBase implements TwoArgInvoker {
   public final AccountChangePasswordActivity activity;

   public ChangePasswordFetchCoroutine(AccountChangePasswordActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ChangePasswordFetchCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ChangePasswordFetchCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Any failure delivered as the resume value is thrown here, before the activity is touched.
      NotificationUtils2.rethrowFailure(result);
      Coordinator coordinator = this.activity.foodCarbGroup;
      if (coordinator != null) {
         Observable observable = ((NetworkServiceImpl)coordinator).observeResult();
         if (observable != null) {
            // blockingFirst holds the calling thread until the observable emits, and throws if the
            // observable completes without an item.
            return (FetchResult)observable.blockingFirst();
         }
      }

      // Null is the result when either the coordinator or its observable is missing.
      return null;
   }
}

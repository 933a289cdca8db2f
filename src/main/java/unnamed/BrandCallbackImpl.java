/*
 * Wraps a single value as a one-argument Kotlin function that serves as a suspending callback.
 * invoke treats the value as an IPInsulinBrandSelectionFragment and runs a BrandSelectionBlock for
 * it inside coroutineScope on the caller's continuation. equals and hashCode depend only on the
 * wrapped value, so two wrappers around equal values compare equal.
 */
package unnamed;

import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class BrandCallbackImpl implements Function1, FunctionBase, Serializable {
   public final Object value;

   public BrandCallbackImpl(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BrandCallbackImpl)) {
         return false;
      } else {
         BrandCallbackImpl other = (BrandCallbackImpl) o;
         other.getClass();
         // Intrinsics.areEqual treats two nulls as equal, and the class comparison never differs,
         // so the result rests on the wrapped values alone.
         return !Intrinsics.areEqual(this.value, other.value) || !IPInsulinBrandSelectionFragment.class.equals(IPInsulinBrandSelectionFragment.class) ? false : true;
      }
   }

   @Override
   public final int getArity() {
      return 1;
   }

   @Override
   public final int hashCode() {
      Object value = this.value;
      int result = (value != null ? value.hashCode() : 0) * 31;
      return (((((IPInsulinBrandSelectionFragment.class.hashCode() + result) * 31 + 1845479552) * 31 - 1043123765) * 31 + 1237) * 31 + 1) * 31 + 4;
   }

   @Override
   public final Object invoke(Object o) {
      Continuation continuation = (Continuation) o;
      IPInsulinBrandSelectionFragment fragment = (IPInsulinBrandSelectionFragment) this.value;
      fragment.getClass();
      Object result = CoroutineScopeKt.coroutineScope(new BrandSelectionBlock(fragment, null), continuation);
      // If the scope suspended, the COROUTINE_SUSPENDED marker is passed back so the caller waits
      // to be resumed; a scope that finished yields Unit.
      return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
   }

   @Override
   public final String toString() {
      return Reflection.renderLambdaToString(this);
   }
}

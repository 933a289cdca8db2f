/*
 * Adapts a Kotlin one-argument function into a LiveData Observer. Each value delivered through
 * onChanged goes straight to the wrapped function. The function is also exposed as the delegate,
 * so two adapters can be compared by the function they wrap. The selector splits every method into
 * cases, but each case does the same thing, so its value changes no behaviour. equals and hashCode
 * both depend only on the wrapped function, which keeps them consistent with each other.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackHolder implements Observer, FunctionAdapter {
    /**
     * Read only by the switches below, and every branch, default included, acts the same way.
     */
    public final int selector;
    /**
     * Every method reads this field. If it is null, onChanged and hashCode throw
     * NullPointerException, since neither checks it.
     */
    public final Function1 invoker;

    public CallbackHolder(int i, Function1 actionInvoker) {
        this.selector = i;
        this.invoker = actionInvoker;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Returns the same function for every selector. This is what equals on another adapter
        // reads.
        switch (this.selector) {
            case 0:
                return this.invoker;
            case 1:
                return this.invoker;
            case 2:
                return this.invoker;
            case 3:
                return this.invoker;
            case 4:
                return this.invoker;
            default:
                return this.invoker;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                // The changed value is forwarded unmodified, null included.
                this.invoker.invoke(obj);
                return;
            case 1:
                this.invoker.invoke(obj);
                return;
            case 2:
                this.invoker.invoke(obj);
                return;
            case 3:
                this.invoker.invoke(obj);
                return;
            case 4:
                this.invoker.invoke(obj);
                return;
            default:
                this.invoker.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        Object actionInvoker;
        switch (this.selector) {
            case 0:
                // Equality needs the other object to be both an Observer and a FunctionAdapter.
                // The two wrapped functions are then compared with Intrinsics.areEqual, which
                // treats two nulls as equal and otherwise calls equals. The other object's
                // selector is never compared, so adapters with different selectors but the same
                // function are equal.
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 1:
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 2:
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 3:
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 4:
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            default:
                if (obj instanceof Observer) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                actionInvoker = ((FunctionAdapter) obj).getFunctionDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.selector) {
            case 0:
                // Hashes the wrapped function alone, which matches equals because equals also
                // compares only the functions.
                return this.invoker.hashCode();
            case 1:
                return this.invoker.hashCode();
            case 2:
                return this.invoker.hashCode();
            case 3:
                return this.invoker.hashCode();
            case 4:
                return this.invoker.hashCode();
            default:
                return this.invoker.hashCode();
        }
    }
}

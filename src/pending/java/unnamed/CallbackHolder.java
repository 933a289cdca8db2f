package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackHolder implements ChangeObserver, DelegateProvider {
    public final int selector;
    public final ActionInvoker invoker;

    public CallbackHolder(int i, ActionInvoker actionInvoker) {
        this.selector = i;
        this.invoker = actionInvoker;
    }

    @Override
    public final ActionInvoker getDelegate() {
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
        ActionInvoker actionInvoker;
        switch (this.selector) {
            case 0:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 1:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 2:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 3:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            case 4:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
            default:
                if (obj instanceof ChangeObserver) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !(obj instanceof DelegateProvider)) {
                    return false;
                }
                actionInvoker = ((DelegateProvider) obj).getDelegate();
                return Intrinsics.areEqual(this.invoker, actionInvoker);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.selector) {
            case 0:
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

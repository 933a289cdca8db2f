/*
 * Runs one of two deferred actions as a Callable, chosen by kind. Kind 0 returns the ValueHolder's
 * value, and any other kind sets the SettableResult to null and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;

    public CallableTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((ValueHolder) this.target).value;
            default:
                ((SettableResult) this.target).set(null);
                return null;
        }
    }
}

/*
 * Keys a state listener together with the executor that runs it; equals and hashCode look only at
 * the listener, so keys holding the same listener compare equal whatever executor they carry.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final StateListener key;
    public final Executor executor;

    public ExecutorKey(StateListener stateListener, HandlerExecutor executor) {
        this.key = stateListener;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ExecutorKey.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.key, ((ExecutorKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key);
    }
}

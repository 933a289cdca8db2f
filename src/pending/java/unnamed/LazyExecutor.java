/*
 * Executor that fetches its real executor from the pool holder on first use, caches it, and
 * forwards each command to it. The lookup and caching happen under the instance lock, so
 * concurrent first calls resolve the executor only once. The command itself runs outside the lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class LazyExecutor implements Executor {
    public Executor executor;
    public final TypedHolder executorPool;

    public LazyExecutor(TypedHolder executorPool2) {
        AppPrefs.checkNotNull(executorPool2, "executorPool");
        this.executorPool = executorPool2;
    }

    @Override
    public final void execute(Runnable command) {
        Executor executor2;
        synchronized (this) {
            if (this.executor == null) {
                Object obj = ResourceHolder.get((ValueHolder) this.executorPool.value);
                Executor executor3 = this.executor;
                if (obj != null) {
                    this.executor = (Executor) obj;
                } else {
                    // A null result leaves the field unset and fails this call with
                    // NullPointerException, so the next call tries the lookup again.
                    throw new NullPointerException(BigEndianUtil.format("%s.getObject()", executor3));
                }
            }
            executor2 = this.executor;
        }
        executor2.execute(command);
    }
}

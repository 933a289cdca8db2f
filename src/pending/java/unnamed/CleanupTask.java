/*
 * Runs one of several background jobs chosen by taskType and returns the delay until the next run.
 * -1 means do not reschedule, and 0 means run again at once. Type 0 trims a DiskLruCache and
 * rebuilds its journal, type 1 pings a FileStore's writer, type 2 evicts idle connections from a
 * ConnectionPool, and any other type invokes the target as a Provider.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.internal.Intrinsics;

public final class CleanupTask extends BaseTask {
    public final int taskType;
    public final Object target;

    /**
     * The two constructors differ only in argument order; both pass true to the base task.
     */
    public CleanupTask(Object target, String name, int taskType) {
        super(name, true);
        this.taskType = taskType;
        this.target = target;
    }

    public CleanupTask(String name, Object target, int taskType) {
        super(name, true);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final long runCleanup() {
        switch (this.taskType) {
            case 0: {
                DiskLruCache cache = (DiskLruCache)this.target;
                // The work runs only on an initialized, unclosed cache, under the cache's own
                // lock.
                synchronized (cache) {
                    if (cache.initialized && !cache.closed) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            cache.trimToSize();
                        }
                        catch (IOException e) {
                            // A trim failure only sets a flag; the journal check below still runs.
                            cache.mostRecentTrimFailed = true;
                        }
                        try {
                            if (cache.journalRebuildRequired()) {
                                cache.rebuildJournal();
                                // The redundant-operation count restarts at zero only after a
                                // successful rebuild.
                                cache.redundantOpCount = 0;
                            }
                        }
                        catch (IOException e) {
                            cache.mostRecentRebuildFailed = true;
                            cache.journalWriter = NotificationUtils2.createSubscriberWrapper(new SubscriberTask());
                        }
                    }
                }
                return -1L;
            }
            case 1: {
                FileStore fileStore = (FileStore)this.target;
                fileStore.getClass();
                try {
                    fileStore.writer.ping(2, 0, false);
                }
                catch (IOException e) {
                    // A failed ping fails the whole connection and passes the IOException along.
                    fileStore.failConnection(2, 2, e);
                }
                return -1L;
            }
            case 2: {
                ConnectionPool pool = (ConnectionPool)this.target;
                long l = System.nanoTime();
                int n = 0;
                long l2 = Long.MIN_VALUE;
                Connection connection = null;
                int inUseCount = 0;
                // Counts connections still in use and idle ones, and remembers the connection idle
                // longest and how long that is.
                for (Connection connection2 : (ConcurrentLinkedQueue<Connection>) pool.connections) {
                    Intrinsics.checkNotNullExpressionValue(connection2, "connection");
                    synchronized (connection2) {
                        if (pool.countAllocations(connection2, l) > 0) {
                            ++inUseCount;
                            continue;
                        }
                        ++n;
                        long l3 = l - connection2.idleAtNanos;
                        if (l3 <= l2) continue;
                        l2 = l3;
                        connection = connection2;
                    }
                }
                long l5 = pool.keepAliveNanos;
                // No eviction is needed yet: with keepAlive 300s and the longest idle 100s, this
                // returns 200s, the time until that connection expires.
                if (l2 < l5 && n <= pool.maxIdleConnections) {
                    if (n > 0) {
                        return l5 - l2;
                    }
                    // When all connections are in use, the task checks again after one full
                    // keep-alive; with no connections at all it stops.
                    if (!(inUseCount > 0)) return -1L;
                    return l5;
                }
                Intrinsics.checkNotNull(connection);
                Connection connection3 = connection;
                synchronized (connection3) {
                    if (!connection3.calls.isEmpty()) {
                        return 0L;
                    }
                    // The connection is evicted only if it is still idle since the scan, meaning
                    // its idle time has not changed and no call has attached.
                    if (connection3.idleAtNanos + l2 != l) {
                        return 0L;
                    }
                    connection3.noNewExchanges = true;
                    pool.connections.remove(connection);
                }
                Socket socket = connection.socket;
                Intrinsics.checkNotNull(socket);
                Timeouts.closeQuietly(socket);
                // Returning 0 asks for an immediate rerun; once the pool is empty, its queued
                // cleanups are cancelled.
                if (!pool.connections.isEmpty()) return 0L;
                pool.cleanupQueue.cancelAll();
                return 0L;
            }
        }
        ((Provider)this.target).invoke();
        return -1L;
    }
}

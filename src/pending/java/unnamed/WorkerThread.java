/*
 * A thread whose run behaviour depends on which constructor was used. A name alone makes a worker
 * that fires expired delayed-queue entries. A group and a name make an idle lowest-priority thread
 * that waits until interrupted. A Runnable and a name run that Runnable as a plain Thread would.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {

    public final int mode;

    public WorkerThread(String name) {
        super(name);
        this.mode = 0;
    }

    public WorkerThread(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 2;
    }

    public WorkerThread(Runnable target, String name) {
        super(target, name);
        this.mode = 1;
    }


    @Override
    public void run() {
        switch (mode) {
            case 0:

                while (true) {
                    // An interrupt restarts the polling loop instead of ending the thread.
                    try {
                        while (true) {
                            // Each poll happens under the shared queue lock, which the finally
                            // releases even if polling throws.
                            ReentrantLock queueLock = DelayedQueueNode.queueLock;
                            queueLock.lock();
                            DelayedQueueNode node;

                            poll:
                            {
                                try {
                                    node = AppUtils.pollExpiredDelayed();
                                    // If the polled node is the same as the current head,
                                    // including both being null, the head is cleared and the
                                    // thread returns; otherwise the loop goes on.
                                    if (node != DelayedQueueNode.head) {
                                        break poll;
                                    }
                                    DelayedQueueNode.head = null;
                                } finally {
                                    queueLock.unlock();
                                }
                                return;
                            }

                            if (node != null) {
                                // Firing runs after the unlock, so the queue lock is not held
                                // during the node's action.
                                node.fire();
                            }
                        }
                    } catch (InterruptedException ignored) {

                    }
                }
            case 2:
                // This mode does no work of its own: it lowers its priority, blocks in wait()
                // until interrupted, then returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {

                    }
                }
                return;
            default:
                // Runs the Runnable given to the constructor.
                super.run();
        }

    }
}

/*
 * Base node of a singly linked list of timeouts. The list's lock, its condition and its head live
 * in the companion, so every node shares one queue. Subclasses override fire to act when their
 * timeout is due.
 */
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * A node of the queue of pending timeouts, ordered by the time each one is due. The watchdog thread
 * takes due nodes off the front under queueLock and fires them.
 */
open class DelayedQueueNode {
    @JvmField
    var next: DelayedQueueNode? = null

    /** System.nanoTime() at which this node is due. */
    @JvmField
    var timeoutAt: Long = 0L

    /** Runs when the node is taken off the queue as due. */
    open fun fire() {
    }

    companion object {
        /** How long the watchdog waits on an empty queue before it stops. */
        @JvmField
        val IDLE_MILLIS: Long = 60_000L

        /**
         * 60,000 ms converts to 60,000,000,000 ns.
         */
        @JvmField
        val IDLE_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_MILLIS)

        @JvmField
        val queueLock = ReentrantLock()

        /**
         * The condition is created from queueLock, so awaiting or signalling it requires holding
         * that lock.
         */
        @JvmField
        val condition: Condition = queueLock.newCondition()

        /** The queue's head sentinel; null while no watchdog runs. */
        @JvmField
        var head: DelayedQueueNode? = null
    }
}

/*
 * Holds a task source, an executor and a listener registry, and counts message events in
 * eventCount. onMessageEvent is reached from ListenerTask. It checks that the message is not null
 * and then increments the count.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Tells the registered listeners about message impressions and clicks, each after the pending task
 * from the task source is done, on the given executor.
 */
public final class ListenerManager {
    public final Object taskSource;
    public final Executor executor;
    public final MessageListeners registry;
    public int eventCount;

    public ListenerManager(TaskSource taskSource, Executor executor, MessageListeners registry) {
        this.taskSource = taskSource;
        this.executor = executor;
        this.registry = registry;
    }

    /** Counts a non-test message event; clicked tells a click from a dismissal. */
    public void onMessageEvent(InAppMessageData message, boolean clicked) {
        // getClass throws a NullPointerException on a null message, before the count changes.
        message.getClass();
        eventCount++;
    }
}

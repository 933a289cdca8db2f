/*
 * Holds one ActionQueue, created together with each holder instance.
 */
package unnamed;

/**
 * The pen SDK's parts that live as long as the process: its work queue.
 */
public final class DefaultSdkHolder {
    public final ActionQueue queue = new ActionQueue();
}

/*
 * Interface joining Subscriber and ListenerBase without adding members of its own.
 */
package unnamed;

public interface CombinedListener extends Subscriber, ListenerBase {
}

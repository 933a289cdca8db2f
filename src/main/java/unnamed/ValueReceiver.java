/*
 * Callback that accepts a single value of any type.
 */
package unnamed;

public interface ValueReceiver {
    void receive(Object value);
}

/*
 * A single-method callback whose execute result is handed back to whoever runs it.
 */
package unnamed;

/** A unit of store work run inside the store's guard; returns its result. */
public interface Task3 {
    Object execute();
}

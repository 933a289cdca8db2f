/*
 * Callers implement both methods; values pass as untyped Object.
 */
package unnamed;

/** Work run against the event store, and told the value a finished request produced. */
public interface Transaction {
    Object execute();

    void onSuccess(Object value);
}

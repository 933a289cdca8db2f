/*
 * An enum of drop reasons, each with a fixed int; the number is set explicitly, so it does not
 * depend on declaration order.
 */
package unnamed;

/** Why transport events were dropped; the number is the code stored and sent for the reason. */
public enum Wrapper {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    public final int number;

    Wrapper(int number) {
        this.number = number;
    }
}

/*
 * Pairs each dismiss kind with its wire number, which here matches its ordinal (SWIPE is 3).
 */
package unnamed;

/**
 * The dismiss kind as a campaign analytics record carries it (its wire number).
 */
public enum ProtoType {
    UNKNOWN_DISMISS_TYPE(0),
    AUTO(1),
    CLICK(2),
    SWIPE(3);

    public final int number;

    ProtoType(int number) {
        this.number = number;
    }
}

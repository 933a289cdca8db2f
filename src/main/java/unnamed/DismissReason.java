/*
 * Holds constants only; AUTO is 0 and is the only reason declared here.
 */
package unnamed;

/**
 * Why an item was dismissed.
 */
public final class DismissReason {
    public static final int AUTO = 0;

    private DismissReason() {
    }
}

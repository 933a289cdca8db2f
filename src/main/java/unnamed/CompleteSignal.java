/*
 * Single-value enum used as a completion marker, whose string form is a fixed label.
 */
package unnamed;

public enum CompleteSignal {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}

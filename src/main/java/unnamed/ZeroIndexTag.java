/*
 * An immutable holder of one int kind, set at construction.
 */
package unnamed;

/** A tag picked by kind; NotificationUtils2.DEFAULT_BUFFER is kind 9, and nothing reads it further. */
public final class ZeroIndexTag {
    public final int kind;

    public ZeroIndexTag(int kind) {
        this.kind = kind;
    }
}

/*
 * A fixed set of four values; UNKNOWN_DISMISS_TYPE comes first and so has ordinal 0.
 */
package unnamed;

/**
 * How a shown in-app message was dismissed, as the metrics logger (ProtoEncoder) is told.
 */
public enum EventKind {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK,
    SWIPE
}

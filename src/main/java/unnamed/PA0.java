package unnamed;

/**
 * A source handed to the writer of NotificationUtils2 (v0(PA0)); the writer reads it and it is
 * released afterwards.
 */
public interface PA0 {
}

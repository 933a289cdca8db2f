package unnamed;

/**
 * An item handed to the writer of NotificationUtils2 (a(vq)); the writer takes it as it is.
 */
public interface vq {
}

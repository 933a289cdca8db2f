package unnamed;

/**
 * The Android device and app details of a log request.
 */
public abstract class AndroidClientInfo {
}

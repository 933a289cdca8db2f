package unnamed;

/**
 * The client details sent with a log request: the client type and the Android details.
 */
public abstract class ClientInfo2 {
}

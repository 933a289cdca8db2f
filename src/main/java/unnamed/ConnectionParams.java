package unnamed;

/**
 * The connection parameters a kind-29 DispatchTask is made with; nothing reads them.
 */
public final class ConnectionParams {
}

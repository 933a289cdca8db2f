package unnamed;

/**
 * The session argument of NetworkService's account calls.
 */
public final class UserSession {
}

package unnamed;

/**
 * The argument of NetworkService.logIn.
 */
public final class NetworkConfig {
}

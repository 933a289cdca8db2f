package unnamed;

/**
 * The retry policy handed to the account server's repository.
 */
public final class RetryPolicy {
}

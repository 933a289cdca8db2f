package unnamed;

/**
 * Schedules the retries of a failed name resolution.
 */
public interface RetryScheduler {
}

/*
 * Offers one shared instance and a start mark whose body is empty.
 */
package unnamed;

/**
 * Marks where a traced task starts and ends. Tracing is not enabled in this app, so a mark records
 * nothing.
 */
public final class PerfTrace {
    public static final PerfTrace instance = new PerfTrace();

    public static void startTask() {
    }
}

/*
 * Forwards error reports to one handler and remembers whether the latest report ends the call;
 * report sets that flag, then hands the error to the handler as its status with fresh, empty
 * trailers.
 */
package unnamed;

/**
 * Reports errors to its handler: entries, (status, trailers) pairs, and conditions with whether
 * they end the call.
 */
public final class ErrorReporter {
    public interface Handler {
        void handleEntry(ReportEntry entry);

        void handle(Object status, Object trailers);
    }

    public final Handler handler;
    public boolean closed;

    public ErrorReporter(Handler handler) {
        this.handler = handler;
    }

    public void report(AlarmConditionError error, boolean closing) {
        // Set before the handler runs, so a handler that reads closed already sees this report's
        // value.
        closed = closing;
        handler.handle(error, new Metadata());
    }
}

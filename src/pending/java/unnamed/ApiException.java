package unnamed;

public final class ApiException extends RuntimeException {
    public final AlarmConditionError error;

    public final RequestMetadata request;
    public final boolean stackTraceEnabled;

    public ApiException(AlarmConditionError error, RequestMetadata request) {
        // The message comes from formatMessage, and the cause from error.cause.
        super(AlarmConditionError.formatMessage(error), error.cause);
        this.error = error;
        this.request = request;
        // The flag is still false while the superclass constructor runs, so the trace is filled in only here.
        stackTraceEnabled = true;
        fillInStackTrace();
    }

    /**
     * Returns without capturing while the flag is false, so only the constructor's explicit call
     * records the trace.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this.stackTraceEnabled ? super.fillInStackTrace() : this;
    }
}

package unnamed;

/**
 * Wraps an AlarmConditionError; its message is built from the condition, and the condition's cause
 * becomes this exception's cause.
 */
public final class StackTraceException extends Exception {
    public final AlarmConditionError condition;

    public final boolean stackTraceEnabled;

    public StackTraceException(
            AlarmConditionError condition
    ) {
        super(AlarmConditionError.buildMessage(condition), (condition).cause);

        AlarmConditionError condition2 = condition;
        this.condition = condition2;
        this.stackTraceEnabled = true;
        // stackTraceEnabled is still false while the super constructor runs, so the trace is filled in here
        (this).fillInStackTrace();
    }

    /**
     * Returns this without recording a trace while stackTraceEnabled is false, which is the case
     * during the Throwable constructor.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this.stackTraceEnabled ? super.fillInStackTrace() : this;
    }
}

/*
 * Immutable error value. buildMessage renders it as "CODE" or "CODE: description", and
 * Companion.fromString reads such text back, so an error can travel as a string and be rebuilt.
 * The cause is lost on that round trip.
 */
package unnamed;

/**
 * How a call or connection ended: a code, an optional description and cause. Also carries a pair
 * of values (first, second) handed on to an error handler.
 */
public final class AlarmConditionError {
    /** A connection could not be made. */
    public static final AlarmConditionError status = new AlarmConditionError("UNAVAILABLE", null, null);
    /**
     * This static instance lets Java call AlarmConditionError.Companion.fromString, the same way
     * Kotlin reaches a companion.
     */
    public static final Companion Companion = new Companion();

    public final String code;
    public final String description;
    public final Throwable cause;
    public final Object first;
    public final Object second;

    public AlarmConditionError(String code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
        // first and second always equal code and description, so a handler that takes a pair gets
        // the same data.
        this.first = code;
        this.second = description;
    }

    public AlarmConditionError withDescription(String description) {
        // Returns a new error with the same code and cause. The receiver is unchanged, since every
        // field is final.
        return new AlarmConditionError(code, description, cause);
    }

    /** "CODE" or "CODE: description". */
    public static String buildMessage(AlarmConditionError error) {
        return error.description == null ? error.code : error.code + ": " + error.description;
    }

    public static String formatMessage(AlarmConditionError error) {
        return buildMessage(error);
    }

    @Override
    public String toString() {
        return buildMessage(this);
    }

    public static final class Companion {
        /** An error read back from its message text ("CODE: description" or just a description). */
        public AlarmConditionError fromString(String text) {
            int colon = text.indexOf(": ");
            // For example, "UNAVAILABLE: timeout" has its colon at index 11, which gives code
            // UNAVAILABLE and description timeout. "Bad: x" fails the uppercase check and becomes
            // UNKNOWN with the whole text as its description. Text with no ": ", or one at index
            // 0, gets the same treatment.
            if (colon > 0 && text.substring(0, colon).matches("[A-Z_]+")) {
                return new AlarmConditionError(text.substring(0, colon), text.substring(colon + 2), null);
            }
            return new AlarmConditionError("UNKNOWN", text, null);
        }
    }
}

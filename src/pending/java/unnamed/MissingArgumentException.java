package unnamed;

/**
 * Its message is built on demand as "Missing" followed by the stored value's string form.
 */
public final class MissingArgumentException extends UnsupportedOperationException {
    public final HI missing;

    public MissingArgumentException(HI hi) {
        this.missing = hi;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.missing;
    }
}

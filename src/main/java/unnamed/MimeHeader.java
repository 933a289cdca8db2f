/*
 * An immutable wrapper whose toString returns the stored value unchanged.
 */
package unnamed;

/**
 * One header value.
 */
public final class MimeHeader {
    public final String value;

    public MimeHeader(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

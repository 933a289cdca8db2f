/*
 * Both fields are public and unset until assigned: version 0 and value null.
 */
package unnamed;

/**
 * A parcelled value with the version it was written with.
 */
public final class ParcelableHolder {
    public int version;
    public ParcelableValue value;
}

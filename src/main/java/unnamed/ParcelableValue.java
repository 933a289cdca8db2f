package unnamed;

/**
 * A value that a ParcelableHolder carries.
 */
public interface ParcelableValue {
}

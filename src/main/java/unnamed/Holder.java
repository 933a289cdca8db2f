package unnamed;

/**
 * Holds data read at an offset.
 */
public interface Holder {
}

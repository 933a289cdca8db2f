package unnamed;

/**
 * Fetches the data of one image load.
 */
public interface ResultListener {
}

package unnamed;

/**
 * A delegate that holds nothing.
 */
public final class EmptyDelegate {
}

package unnamed;

/**
 * The source a kind-29 TypedHolder wraps.
 */
public interface HolderSource {
}

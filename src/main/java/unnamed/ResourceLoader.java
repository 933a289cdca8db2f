package unnamed;

/**
 * Loads resources of one kind of source.
 */
public interface ResourceLoader {
}

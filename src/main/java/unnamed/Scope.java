package unnamed;

/**
 * A scope of members (functions, properties, classifiers) looked up by name.
 */
public interface Scope {
}

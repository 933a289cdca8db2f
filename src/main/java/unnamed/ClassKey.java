package unnamed;

/**
 * Identifies a class for the class-mapping lookup.
 */
public class ClassKey {
}

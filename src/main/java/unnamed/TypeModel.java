package unnamed;

/**
 * A type as the declarations use it.
 */
public abstract class TypeModel {
}

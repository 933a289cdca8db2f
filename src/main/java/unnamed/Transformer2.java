package unnamed;

/**
 * Single-method contract that turns a Container into a result object.
 */
public interface Transformer2 {
    Object transform(Container obj);
}

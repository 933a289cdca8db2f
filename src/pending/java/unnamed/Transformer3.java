/*
 * Single-method contract that transforms a Transformable instance and returns a Transformable.
 */
package unnamed;

public interface Transformer3 {
    public Transformable transform(Transformable instance);
}

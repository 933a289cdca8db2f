package unnamed;

/**
 * A type parameter as declared in Java source, which a TypeParameterResolver maps to its descriptor.
 */
public interface TypeParameter {
}

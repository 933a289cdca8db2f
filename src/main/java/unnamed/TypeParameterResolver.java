/*
 * Maps a type parameter declared in Java to its descriptor; implementations decide how it is
 * looked up.
 */
package unnamed;

public interface TypeParameterResolver {
    TypeParameterDescriptor findTypeParameterBound(TypeParameter javaTypeParameter);
}

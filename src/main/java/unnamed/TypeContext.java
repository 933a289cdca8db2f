/*
 * A stateless query interface answered per type; typeConstructor reduces a type to its
 * constructor, supertypes lists that constructor's supertypes, and sameConstructor compares two
 * constructors.
 */
package unnamed;

import java.util.Collection;

/**
 * The questions the type checker asks about types.
 */
public interface TypeContext {
    boolean isClassType(TypeNode type);

    boolean isMarkedNullable(TypeNode type);

    boolean isDefinitelyNotNullType(TypeNode type);

    boolean isNothingType(TypeNode type);

    void checkStubType(TypeNode type);

    TypeConstructorNode typeConstructor(TypeNode type);

    Collection<? extends TypeNode> supertypes(TypeConstructorNode constructor);

    boolean sameConstructor(TypeConstructorNode first, TypeConstructorNode second);
}

/*
 * Every type node, simple or flexible, can supply its member scope.
 */
package unnamed;

/**
 * A reference to a type, with the scope of its members.
 */
public interface TypeRef {
    Scope memberScope();
}

/*
 * A single-method interface, so policies such as SupertypePolicies.NONE can be written as lambdas.
 */
package unnamed;

/**
 * How a supertype met during a walk is turned into the simple type that is checked and walked on.
 */
public interface SupertypePolicy {
    SimpleTypeNode transform(TypeCheckState state, TypeNode type);
}

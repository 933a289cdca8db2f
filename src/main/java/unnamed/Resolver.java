/*
 * Single-method contract that turns a resolution context into a resolved object.
 */
package unnamed;

public interface Resolver {
    Object resolve(ResolutionContext context);
}

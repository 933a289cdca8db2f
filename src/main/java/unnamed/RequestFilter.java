/*
 * Single-method test of whether a descriptor matches under a given context.
 */
package unnamed;

public interface RequestFilter {
    boolean matches(ClassDescriptor3 descriptor, MatchContext context);
}

/*
 * Single-method interface for any type that supplies a ReleaseGuard through getBindings.
 */
package unnamed;

public interface Provider2 {
    ReleaseGuard getBindings();
}

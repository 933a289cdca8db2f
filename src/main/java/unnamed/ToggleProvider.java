/*
 * Declares two boolean queries: whether enabled and whether visible.
 */
package unnamed;

public interface ToggleProvider {
    boolean isEnabled();

    boolean isVisible();
}

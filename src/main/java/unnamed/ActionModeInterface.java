/*
 * One callback, given the menu whose mode changed.
 */
package unnamed;

/**
 * Told by a menu that its presentation mode changed (the overflow menu is about to open).
 */
public interface ActionModeInterface {
    void onMenuChanged(MenuModel menu);
}

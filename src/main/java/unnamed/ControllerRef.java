/*
 * Holds one ManagedController, fixed at construction and stored as given, null included.
 */
package unnamed;

/**
 * Points at the controller a scheduled run is for.
 */
public final class ControllerRef {
    public final ManagedController controller;

    public ControllerRef(ManagedController controller) {
        this.controller = controller;
    }
}

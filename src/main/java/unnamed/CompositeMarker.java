/*
 * Marker interface that adds nothing to TabListenerRegistrar.
 */
package unnamed;

public interface CompositeMarker extends TabListenerRegistrar {

}

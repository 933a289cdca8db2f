/*
 * Implements Marker and adds nothing of its own.
 */
package unnamed;

public final class NullMarker implements Marker {
}

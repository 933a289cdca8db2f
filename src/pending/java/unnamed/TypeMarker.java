/*
 * Marker interface that adds no members to ItemModel, so implementing it only tags a type.
 */
package unnamed;

public interface TypeMarker extends ItemModel {}

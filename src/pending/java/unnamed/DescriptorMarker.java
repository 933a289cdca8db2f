/*
 * Marker interface that adds no members to DescriptorBase.
 */
package unnamed;

public interface DescriptorMarker extends DescriptorBase {
}

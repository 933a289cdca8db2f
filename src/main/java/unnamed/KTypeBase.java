/*
 * Marker interface that adds no members beyond those inherited from Annotated.
 */
package unnamed;

public interface KTypeBase extends Annotated {
}

package unnamed;

/**
 * Companion of GraphElementModel.
 */
public final class GraphElementModelCompanion {
}

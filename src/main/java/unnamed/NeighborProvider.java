/*
 * A single-method interface that returns a raw Iterable of the nodes next to the given node.
 */
package unnamed;

/**
 * Gives the nodes next to a node, for a walk over a graph of declarations.
 */
public interface NeighborProvider {
    Iterable getNeighbors(Object node);
}

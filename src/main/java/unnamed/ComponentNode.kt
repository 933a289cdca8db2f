/*
 * Graph node; HashSets keep each edge once, compared by the nodes' identity.
 */
package unnamed

/** A component in the dependency graph, with the nodes it depends on and those depending on it. */
class ComponentNode(val component: ComponentSpec) {
    val dependencies = HashSet<ComponentNode>()
    val dependents = HashSet<ComponentNode>()
}

/*
 * Value object for one dependency edge; equals and hashCode cover target, cardinality and
 * injection, so duplicates collapse in the builder's HashSet.
 */
package unnamed;

/**
 * A dependency of a component on a type: cardinality 0 optional, 1 required, 2 a set; injection 0
 * direct, 1 through a provider, 2 deferred.
 */
public final class ComponentDependency {
    public final Class<?> target;
    public final int cardinality;
    public final int injection;

    public ComponentDependency(Class<?> target, int cardinality, int injection) {
        this.target = target;
        this.cardinality = cardinality;
        this.injection = injection;
    }

    public static ComponentDependency required(Class<?> target) {
        // Cardinality 1 and injection 0, that is, required and direct.
        return new ComponentDependency(target, 1, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentDependency)) {
            return false;
        }
        ComponentDependency dependency = (ComponentDependency) other;
        return target == dependency.target && cardinality == dependency.cardinality && injection == dependency.injection;
    }

    @Override
    public int hashCode() {
        // target must be non-null here. Example: with a target hash of h, required(target) hashes
        // to (h*31+1)*31.
        return (target.hashCode() * 31 + cardinality) * 31 + injection;
    }
}

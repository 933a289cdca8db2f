/*
 * Describes a registrable component built through Builder: the builder gathers provided types and
 * dependencies and checks them, and build copies both sets into an immutable ComponentSpec.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Describes one component of a component registry: the types it provides, its kind (type 0 plain,
 * other values a set member), what it depends on and the factory that makes it from a container.
 */
public final class ComponentSpec {
    public final Set<Class<?>> providedTypes;
    public final int type;
    public final Set<ComponentDependency> dependencies;
    public final Transformer2 factory;

    public ComponentSpec(Set<Class<?>> providedTypes, int type, Set<ComponentDependency> dependencies, Transformer2 factory) {
        // Unmodifiable views over the sets given; build passes fresh copies, so later builder
        // changes never show here.
        this.providedTypes = Collections.unmodifiableSet(providedTypes);
        this.type = type;
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
    }

    public static Builder builder(Class<?> providedType) {
        return new Builder(providedType);
    }

    public static final class Builder {
        public final Set<Class<?>> providedTypes = new HashSet<>();
        public final Set<ComponentDependency> dependencies = new HashSet<>();
        public int kind;
        public Transformer2 factory;

        public Builder(Class<?> providedType) {
            providedTypes.add(providedType);
        }

        public Builder add(ComponentDependency dependency) {
            // Checked against the types already in providedTypes, so a dependency on the
            // component's own type is rejected.
            if (providedTypes.contains(dependency.target)) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            // Equal dependencies collapse into one entry.
            dependencies.add(dependency);
            return this;
        }

        public ComponentSpec build() {
            // factory has no default; kind defaults to 0, a plain component.
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentSpec(new HashSet<>(providedTypes), kind, new HashSet<>(dependencies), factory);
        }
    }
}

/*
 * Immutable holder that wraps one DelegatingNameResolver in a final field.
 */
package unnamed;

public final class ComponentHolder {
	public final DelegatingNameResolver component;

	public ComponentHolder(DelegatingNameResolver component) {
		super();
		this.component = component;
	}
}

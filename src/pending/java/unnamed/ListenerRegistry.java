/*
 * Holds a component descriptor and two raw sets, listeners and pending listeners, which both start
 * empty.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry {

	public final ComponentDescriptor component;

	public final HashSet listeners = new HashSet();

	public final HashSet pendingListeners = new HashSet();

	public ListenerRegistry(ComponentDescriptor component) {

		this.component = component;
	}
}

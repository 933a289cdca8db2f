/*
 * Checked exception built from either a message or a wrapped cause.
 */
package unnamed;

public final class InjectionException extends Exception {
	public InjectionException(final String s) {
	    super(s);
	}

	public InjectionException(final Throwable t) {
	    super(t);
	}
}

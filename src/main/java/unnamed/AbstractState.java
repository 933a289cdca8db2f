/*
 * Abstract state exposing a current resource, a size and a reset, plus one shared EmptyResult
 * instance.
 */
package unnamed;

public abstract class AbstractState {
	public static final EmptyResult INSTANCE = new EmptyResult();

	public abstract Resource getCurrent();

	public abstract int getSize();

	public abstract void reset();
}

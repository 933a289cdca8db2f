/*
 * State that is always empty: it has no current resource, its size is zero, and reset does
 * nothing.
 */
package unnamed;

public final class EmptyResult extends AbstractState {
	@Override
	public final Resource getCurrent() {
		return(null);
    }

	@Override
    public final int getSize() {
        return(0);
    }

	@Override
    public final void reset() {
    }
}

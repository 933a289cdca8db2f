/*
 * Passes the given int to FlatTable's constructor and adds nothing else.
 */
package unnamed;

public final class ViewStateWrapper extends FlatTable
{
    public ViewStateWrapper(final int matrix) {
        super(matrix);
    }
}

/*
 * Wraps a ValueSource so that each value it applies goes through the stored ValueMapper; apply
 * just delegates to it.
 */
package unnamed;

public final class FunctionAdapter extends TransformingSource
{
    public final ValueMapper function;

    public FunctionAdapter(final ValueSource source, final ValueMapper function) {
        super(source);
        this.function = function;
    }

    @Override
    public final Object apply(final Object o) {
        return this.function.apply(o);
    }
}

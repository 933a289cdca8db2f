/*
 * An Rx Function whose apply ignores its input and returns the same value object every time, a
 * null input included.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps whatever it is given (kind 1: an error) to one fixed value.
 */
public final class ConstantMapper implements Function<Object, Object> {
    public final int kind;
    public final Object value;

    public ConstantMapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object apply(Object input) {
        return value;
    }
}

/*
 * Three call-count kinds, each with a fixed number in declaration order: 0, 1 and 2.
 */
package unnamed;

/**
 * How many times a function argument is invoked, as an effect states it. Its number is the value on the wire.
 */
public enum InvocationKind {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final int number;

    InvocationKind(int number) {
        this.number = number;
    }
}

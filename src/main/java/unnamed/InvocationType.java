/*
 * Three call effects, each with a fixed number kept apart from its ordinal.
 */
package unnamed;

/**
 * What a function call does, as an effect states it. Its number is the value on the wire.
 */
public enum InvocationType {
    RETURNS_CONSTANT(0),
    CALLS(1),
    RETURNS_NOT_NULL(2);

    public final int number;

    InvocationType(int number) {
        this.number = number;
    }
}

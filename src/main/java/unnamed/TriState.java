/*
 * The wire numbers run 0 to 2 in declaration order, matching ordinal.
 */
package unnamed;

/**
 * A constant value an expression compares with. Its number is the value on the wire.
 */
public enum TriState {
    TRUE(0),
    FALSE(1),
    NULL(2);

    public final int number;

    TriState(int number) {
        this.number = number;
    }
}

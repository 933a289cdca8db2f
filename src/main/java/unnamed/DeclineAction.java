/*
 * Enum with two constants: NOTHING has ordinal 0, SIGN_OUT ordinal 1.
 */
package unnamed;

/** What declining an agreement does: nothing, or sign the user out. */
public enum DeclineAction {
    NOTHING,
    SIGN_OUT
}

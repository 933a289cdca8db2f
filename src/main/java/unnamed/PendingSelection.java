/*
 * Mutable holder pairing an insulin message key with a text.
 */
package unnamed;

public final class PendingSelection {
    public BaseMessageKey insulin;
    public String text;
}

/*
 * Holds one shared CompanionHolderCompanion, created when the class is first initialized.
 */
package unnamed;

public abstract class CompanionHolder {
    public static final CompanionHolderCompanion Companion = new CompanionHolderCompanion();
}

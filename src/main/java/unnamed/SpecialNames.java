/*
 * Holds constants only; Companion names a companion object that has no name of its own.
 */
package unnamed;

/**
 * Names given by the language rather than the source.
 */
public final class SpecialNames {
    public static final DeclarationName DEFAULT_COMPANION_NAME = new DeclarationName("Companion");

    private SpecialNames() {
    }
}

/*
 * Abstract holder whose only member is a shared static ConstantsCompanion instance.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final ConstantsCompanion Companion = new ConstantsCompanion();
}

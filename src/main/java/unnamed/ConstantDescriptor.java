/*
 * Declares the flags and type a typed item reports: variable, const, lateinit, and its type.
 */
package unnamed;

public interface ConstantDescriptor extends TypedItem {
    boolean isVariable();

    boolean isConst();

    boolean isLateinit();

    TypeInfo getType2();
}

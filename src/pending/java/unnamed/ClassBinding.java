/*
 * Binding that pairs a Class with the ValueConverter used for it; both are fixed at construction.
 */
package unnamed;

public final class ClassBinding extends BindingBase {
    public final Class type;
    public final ValueConverter converter;

    public ClassBinding(Class type, ValueConverter converter) {
        this.type = type;
        this.converter = converter;
    }
}

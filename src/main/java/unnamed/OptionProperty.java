/*
 * A holder for a Kotlin delegated property: getValue ignores the owner and the property and always
 * returns the value given at construction.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

/**
 * One renderer option: holds its value, read through its property.
 */
public final class OptionProperty {
    private Object value;

    public OptionProperty(Object initialValue) {
        this.value = initialValue;
    }

    public Object getValue(Object thisRef, PropertyReference property) {
        return value;
    }
}

/*
 * Holds one value behind Kotlin property-delegate getValue and setValue calls, with overridable
 * hooks around each write. setValue reads the old value, calls beforeChange, stores the new value,
 * then calls afterChange with both. The default hooks only reject a null property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ObservableProperty {
    public Object value;

    public ObservableProperty(Object value) {
        this.value = value;
    }

    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public void beforeChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    public final void setValue(Object thisRef, KProperty property, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The old value is read before beforeChange runs, so afterChange gets the value held at
        // entry even if a hook writes the field.
        Object oldValue = value;
        beforeChange(property);
        value = newValue;
        afterChange(property, oldValue, newValue);
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + value + ")";
    }
}

/*
 * An immutable record of the bean type, its builder and two writer arrays, all fixed at
 * construction. The arrays are stored as passed, not copied, so changes made through the caller's
 * reference show here.
 */
package unnamed;

/**
 * A bean serializer as CountryPickerField.buildAccessor builds it: the bean type, the builder it
 * came from, its property writers, and the per-view filtered writers (null for none).
 */
public final class dh {
    public final Object type;
    public final CountryPickerField builder;
    public final ch[] properties;
    /**
     * May be null; check it before indexing.
     */
    public final ch[] filteredProperties;

    public dh(Object type, CountryPickerField builder, ch[] properties, ch[] filteredProperties) {
        this.type = type;
        this.builder = builder;
        this.properties = properties;
        this.filteredProperties = filteredProperties;
    }
}

/*
 * Wraps a PropertyWriter and decides on each write whether the WriteContext's active view class
 * passes the filter. In mode 0 the filter is a Class array, and a view passes when any listed
 * class is the view itself or one of its supertypes; in any other mode the filter is a single
 * Class tested the same way. A null active view lets every property through. Rejected fields go to
 * the delegate's writeOmittedField, while rejected elements produce no output. Writer attachment
 * is forwarded unchanged in every mode.
 */
package unnamed;

import java.io.Serializable;

/**
 * Property writer that only delegates when the active view class is accepted
 * by the filter.
 */
public final class ClassFilteredSerializer extends PropertyWriter
{
    /**
     * 0 selects array filtering and every other value selects single-class filtering; the filter's
     * actual type must match, or the casts throw ClassCastException.
     */
    public final int mode;
    public final PropertyWriter delegate;
    public final Serializable filter;

    public ClassFilteredSerializer(PropertyWriter del, Serializable f, int mode)
    {
        // The wrapper takes the delegate's property name as its own.
        super(del, del.propertyName);
        this.mode = mode;
        delegate = del;
        filter = f;
    }

    @Override
    public final void attachWriter(ValueWriter w) {
        switch (mode) {
            case 0: {
                delegate.attachWriter(w);
                return;
            }
            default: {
                delegate.attachWriter(w);
            }
        }
    }

    @Override
    public final void attachNullWriter(ValueWriter w) {
        switch (mode) {
            case 0: {
                delegate.attachNullWriter(w);
                return;
            }
            default: {
                delegate.attachNullWriter(w);
            }
        }
    }

    /**
     * Wraps the renamed delegate again with the same filter; a nonzero mode becomes 1.
     */
    @Override
    public final PropertyWriter rename(BaseStringCodec propertyFilterId) {
        switch (mode) {
            case 0: {
                return new ClassFilteredSerializer(delegate.rename(propertyFilterId), (Class<?>[]) filter, 0);
            }
            default: {
                return new ClassFilteredSerializer(delegate.rename(propertyFilterId), (Class<?>) filter, 1);
            }
        }
    }

    @Override
    public final void writeField(Object bean, OutputGenerator gen, WriteContext prov) {
        switch (mode) {
            case 0: {
                PropertyWriter ser;
                boolean include;
                final Class<?> cls = prov.activeView;
                if (cls == null) {
                    include = true;
                } else {
                    Class<?>[] views = (Class<?>[]) filter;

                    // Linear scan that stops at the first accepting class, so an empty array
                    // rejects every non-null view. Example: with views {Base.class} and an active
                    // view Sub that extends Base, the field is written.
                    for (int i = 0, len = views.length; ; ++i) {
                        if (i >= len) {
                            include = false;
                            break;
                        }

                        if (views[i].isAssignableFrom(cls)) {
                            include = true;
                            break;
                        }
                    }
                }

                if (include) {
                    ser = delegate;
                    ser.writeField(bean, gen, prov);
                    return;
                }

                ser = delegate;
                ser.writeOmittedField(gen, prov);
                return;
            }
            default: {
                PropertyWriter ser;
                Class<?> cls = prov.activeView;
                // A non-null view that is neither the filter class nor a subtype of it is written
                // as omitted.
                if (cls != null && !((Class<?>) filter).isAssignableFrom(cls)) {
                    ser = delegate;
                    ser.writeOmittedField(gen, prov);
                } else {
                    ser = delegate;
                    ser.writeField(bean, gen, prov);
                }
            }
        }
    }

    @Override
    public final void writeElement(Object bean, OutputGenerator gen, WriteContext prov) {
        switch (mode) {
            case 0: {
                PropertyWriter ser;
                boolean include;

                Class<?> cls = prov.activeView;
                if (cls == null) {
                    include = true;
                } else {
                    Class<?>[] views = (Class<?>[]) filter;

                    for (int i = 0, len = views.length; ; ++i) {
                        if (i >= len) {
                            include = false;
                            break;
                        }

                        if (views[i].isAssignableFrom(cls)) {
                            include = true;
                            break;
                        }
                    }
                }

                if (include) {
                    ser = delegate;
                    ser.writeElement(bean, gen, prov);
                    return;
                }

                // A rejected element writes nothing, unlike writeField, which still calls
                // writeOmittedField.
                ser = delegate;
                ser.getClass();
                gen.getClass();
                return;
            }
            default: {
                PropertyWriter ser;
                Class<?> cls = prov.activeView;
                if (cls != null && !((Class<?>) filter).isAssignableFrom(cls)) {
                    ser = delegate;
                    ser.getClass();
                    gen.getClass();
                } else {
                    ser = delegate;
                    ser.writeElement(bean, gen, prov);
                }
            }
        }
    }
}

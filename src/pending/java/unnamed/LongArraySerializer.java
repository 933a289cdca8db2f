/*
 * Writes long arrays through JsonOutput. A one-element array can be written as a bare value, and
 * anything else is written as a bracketed array.
 */
package unnamed;

public final class LongArraySerializer extends ArraySerializer {
    public LongArraySerializer(final Class clazz) {
        super(clazz);
    }

    public LongArraySerializer(final SerializerRegistry registry, final TypeInfo typeInfo, final Boolean b) {
        super(registry, typeInfo, b);
    }

    @Override
    public final boolean isEmpty(final SerializerContext context, final Object o) {
        // Any value other than a long[] throws ClassCastException here.
        return ((long[]) o).length == 0;
    }

    @Override
    public final void serialize(final Object o, final JsonOutput output, final SerializerContext context) {
        final long[] values = (long[]) o;
        final int length = values.length;
        int i = 0;
        // With unwrapping on, {7} is written as 7 instead of [7]; longer arrays, and empty ones,
        // always get brackets.
        if (length == 1 && this.shouldUnwrapSingle(context)) {
            for (int length2 = values.length; i < length2; ++i) {
                output.writeLong(values[i]);
            }
        } else {
            ((StreamWriterWrapper) output).delegate.getClass();
            output.getClass();
            JsonOutput.checkLength(values.length, values.length);
            output.writeArrayStart();
            for (int length3 = values.length; i < length3; ++i) {
                output.writeLong(values[i]);
            }
            output.writeArrayEnd();
        }
    }

    @Override
    public final ElementSerializer withSettings(final TypeInfo typeInfo, final Boolean b) {
        // Returns a copy derived from this serializer that carries the new type info and flag;
        // this instance is left unchanged.
        return new LongArraySerializer(this, typeInfo, b);
    }

    @Override
    public final void serializeContents(final Object o, final JsonOutput output, final SerializerContext context) {
        // Writes only the elements with no brackets, so the caller supplies any array start and
        // end.
        for (final long n : (long[]) o) {
            output.writeLong(n);
        }
    }

    static {
        // Resolves long in the shared primitive registry at class load; the result is discarded.
        final PrimitiveRegistry registry = PrimitiveRegistry.instance;
        final Class<Long> type = long.class;
        registry.getClass();
        PrimitiveRegistry.resolve(type);
    }
}

/*
 * Writes float[] values through a JSON generator, either as one bare element or as a full run of
 * elements, and can derive a new adapter with other type info and flag.
 */
package unnamed;

public final class FloatArrayAdapter extends ArraySerializer
{
    public FloatArrayAdapter(final SerializerRegistry serializerRegistry, final TypeInfo typeInfo, final Boolean b) {
        super(serializerRegistry, typeInfo, b);
    }

    public FloatArrayAdapter(final Class clazz) {
        super(clazz);
    }

    /**
     * Builds a new adapter from this one that carries the given type info and flag.
     */
    @Override
    public final JsonSerializer createWriter(final TypeInfo typeInfo, final Boolean b) {
        return new FloatArrayAdapter(this, typeInfo, b);
    }

    static {
        TypeRegistry.defaultInstance.resolve(Float.TYPE);
    }

    /**
     * The cast is unchecked, so anything but a float[] throws ClassCastException; only zero length
     * counts as empty.
     */
    @Override
    public final boolean isEmpty(final SerializerProvider serializerProvider, final Object o) {
        return ((float[])o).length == 0;
    }

    @Override
    public final void writeArray(final Object o, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) {
        final float[] array = (float[])o;
        // A single element may be written without the surrounding array
        if (array.length == 1 && this.shouldUnwrapSingle(serializerProvider)) {
            // Reached only with exactly one element, so this loop runs once and passes that
            // element to f0 with no q0 or o around it.
            for (final float n : (float[])o) {
                jsonGenerator.f0(n);
            }
        }
        else {
            jsonGenerator.q0();
            // The generator must be a StreamWriterWrapper on this path, or a ClassCastException
            // follows. A null context fails on the next line before any element is written.
            final StreamWriterWrapper streamWriterWrapper = (StreamWriterWrapper)jsonGenerator;
            streamWriterWrapper.context.getClass();
            final float[] array2 = array;
            float[] array3;
            for (int length2 = (array3 = array2).length, i = 0; i < length2; ++i) {
                final float n2 = array3[i];
                streamWriterWrapper.f0(n2);
            }
            jsonGenerator.o();
        }
    }

    /**
     * Passes each element to f0 in index order without q0 or o, and does nothing for an empty
     * array.
     */
    @Override
    public final void writeElements(final Object o, final JsonGenerator jsonGenerator, final SerializerProvider serializerProvider) {
        float[] array;
        for (int length = (array = (float[])o).length, i = 0; i < length; ++i) {
            final float n = array[i];
            jsonGenerator.f0(n);
        }
    }
}

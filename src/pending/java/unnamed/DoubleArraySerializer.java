/*
 * Serializer for double[] values built on SerializerRegistry: each element goes out through
 * OutputGenerator.writeNumber, inside array markers unless a single-element array may be
 * unwrapped. createWrapper copies this serializer with new type information and a new flag, and
 * getContentSerializer returns the serializer itself.
 */
package unnamed;

public final class DoubleArraySerializer extends SerializerRegistry {
    static {
        PrimitiveRegistry.typeFor(double.class);
    }

    public DoubleArraySerializer(Class cls) {
        super(cls);
    }

    public DoubleArraySerializer(SerializerRegistry base, TypeInfo typeInfo, Boolean bool) {
        super(base, typeInfo, bool);
    }

    @Override
    public final ElementSerializer getContentSerializer(StateBuilder stateBuilder) {
        return this;
    }

    @Override
    public final void serializeArray(Object obj, OutputGenerator generator, ProviderContext provider) {
        double[] dArr = (double[]) obj;
        // A one-element array is written as a bare number only when shouldUnwrapSingle allows it;
        // for example, {2.5} then becomes 2.5. Arrays like {} or {1, 2} always get start and end
        // array markers.
        if (dArr.length != 1 || !shouldUnwrapSingle(provider)) {
            int length = dArr.length;
            OutputGenerator.checkArrayLength(length, length);
            generator.writeStartArray();
            for (double d : dArr) {
                generator.writeNumber(d);
            }
            generator.writeEndArray();
            return;
        }
        for (double d2 : dArr) {
            generator.writeNumber(d2);
        }
    }

    @Override
    public final void serializeElements(Object obj, OutputGenerator generator, ProviderContext provider) {
        for (double d : (double[]) obj) {
            generator.writeNumber(d);
        }
    }

    @Override
    public final WrappedSerializer createWrapper(TypeInfo typeInfo, Boolean bool) {
        return new DoubleArraySerializer(this, typeInfo, bool);
    }

    @Override
    public final boolean isEmpty(ProviderContext provider, Object obj) {
        return ((double[]) obj).length == 0;
    }
}

/*
 * Writes short arrays to a JSON generator. serialize writes the numbers between calls to q0 and o,
 * or writes a lone element bare when shouldUnwrapSingle allows it. serializeContents writes only
 * the numbers. createContextual returns a copy bound to new type info and flag, and isEmpty is
 * true for a zero-length array.
 */
package unnamed;

public final class ShortArraySerializer extends ArraySerializer {
    static {
        PrimitiveRegistry.resolve(Short.TYPE);
    }

    public ShortArraySerializer(Class cls) {
        super(cls);
    }

    public ShortArraySerializer(BaseSerializer baseSerializer, TypeInfo typeInfo, Boolean bool) {
        super(baseSerializer, typeInfo, bool);
    }

    @Override
    public final W60 createContextual(TypeInfo typeInfo, Boolean bool) {
        return new ShortArraySerializer(this, typeInfo, bool);
    }

    @Override
    public final boolean isEmpty(AL0 serializerProvider, Object obj) {
        return ((short[]) obj).length == 0;
    }

    @Override
    public final void serialize(Object obj, i60 jsonGenerator, AL0 serializerProvider) {
        short[] values = (short[]) obj;
        int length = values.length;
        // For example, {7} with unwrapping allowed produces only g0(7), while {7, 8} always
        // produces q0, g0(7), g0(8) and then o.
        if (length == 1 && shouldUnwrapSingle(serializerProvider)) {
            for (short value : values) {
                jsonGenerator.g0(value);
            }
            return;
        }
        jsonGenerator.q0();
        for (short value : values) {
            jsonGenerator.g0(value);
        }
        jsonGenerator.o();
    }

    @Override
    public final void serializeContents(Object obj, i60 jsonGenerator, AL0 serializerProvider) {
        short[] values = (short[]) obj;
        for (short value : values) {
            jsonGenerator.g0(value);
        }
    }
}

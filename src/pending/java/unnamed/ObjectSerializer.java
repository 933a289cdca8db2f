/*
 * Serializer that writes a JSON null for any value, with or without type information, so the
 * value's contents never reach the output; INSTANCE handles Object.
 */
package unnamed;

public final class ObjectSerializer extends BaseSerializer {
    public static final ObjectSerializer INSTANCE = new ObjectSerializer(Object.class);

    public ObjectSerializer(Class handledType) {
        super(handledType);
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        jsonGenerator.writeNull();
    }

    @Override
    public final void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, StateBuilder typeSerializer) {
        jsonGenerator.writeNull();
    }
}

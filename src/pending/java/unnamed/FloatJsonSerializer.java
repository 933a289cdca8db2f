/*
 * Writes a Float as a JSON number through the generator, with one shared INSTANCE bound to
 * Float.class.
 */
package unnamed;

public final class FloatJsonSerializer extends ScalarSerializer {
    public static final FloatJsonSerializer INSTANCE = new FloatJsonSerializer(Float.class);

    @Override 
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) {
        // A value that is not a Float fails this cast with ClassCastException.
        gen.writeNumber((Float) value);
    }

    public FloatJsonSerializer(Class type) {
        super(type);
    }
}

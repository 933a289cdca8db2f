/*
 * Serializes several simple value kinds, with the int variant choosing both the handled type and
 * the write path. Variant 0 writes byte arrays as binary, and 1 writes toString output raw.
 * Variant 2 writes char arrays as one string or as an array of single characters, and 3 and 4
 * write text as a string. The remaining path writes an empty value or fails when
 * FAIL_ON_EMPTY_BEANS is on. d reports emptiness, f writes the value, and g wraps the same output
 * in type information from stateBuilder.
 */
package unnamed;

public final class ArraySerializer2
extends RP0 {
    public final int variant;

    public ArraySerializer2(int flag, int variant, Class handledType) {
        this.variant = variant;
        super(handledType, flag);
    }

    public ArraySerializer2(int variant) {
        this.variant = variant;
        // Variant 2 handles char[], 3 and 5 handle Object, 4 handles String, and every other
        // variant, including 0 and 1, handles byte[].
        Class clazz = variant == 2 ? char[].class : (variant == 3 || variant == 5 ? Object.class : (variant == 4 ? String.class : byte[].class));
        super(clazz);
    }

    public void throwNoSerializer(AL0 provider, Object value) {
        // The message names the runtime class of value, so a null value throws before any message
        // is built.
        String message = StringUtils3.concat("No serializer found for class ", value.getClass().getName(), " and no properties discovered to create BeanSerializer (to avoid exception, disable SerializationFeature.FAIL_ON_EMPTY_BEANS)");
        Class clazz = this.a;
        if (clazz != null) {
            provider.q().b(null, clazz, PrimitiveRegistry.DEFAULT);
        }
        provider.w(message);
        throw null;
    }

    @Override
    public boolean d(AL0 provider, Object value) {
        // Variant 0 or 2 is empty when its array has length 0, variant 5 always reports empty, and
        // the rest defer to the superclass.
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 2) {
                if (variant != 5) {
                    return super.d(provider, value);
                }
                return true;
            }
            return ((char[])value).length == 0;
        }
        return ((byte[])value).length == 0;
    }

    @Override
    public final void f(Object value, i60 generator, AL0 provider) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            // Any variant other than 0 to 4 lands here. When FAIL_ON_EMPTY_BEANS
                            // is on, the error path runs before any output.
                            if (provider.a.l(uL0.FAIL_ON_EMPTY_BEANS)) {
                                this.throwNoSerializer(provider, value);
                            }
                            generator.r0();
                            generator.u();
                        } else {
                            generator.F((String)value);
                        }
                    } else {
                        generator.F(value.toString());
                    }
                } else {
                    char[] chars = (char[])value;
                    // When the feature is on, each char goes to v0 as its own length-1 slice
                    // between q0 and o. Otherwise the whole array goes in one call.
                    if (provider.a.l(uL0.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS)) {
                        int length = chars.length;
                        generator.q0();
                        ((StreamWriterWrapper)generator).context.getClass();
                        length = chars.length;
                        for (int i = 0; i < length; ++i) {
                            generator.v0(chars, i, 1);
                        }
                        generator.o();
                    } else {
                        generator.v0(chars, 0, chars.length);
                    }
                }
            } else {
                String text = value.toString();
                // Variant 1 needs the generator to be a StreamWriterWrapper, or the cast throws
                // ClassCastException.
                StreamWriterWrapper writer = (StreamWriterWrapper)generator;
                writer.verifyWrite("write raw value");
                writer.writeRaw(text);
            }
        } else {
            byte[] bytes = (byte[])value;
            generator.h(provider.a.b.h, bytes, bytes.length);
        }
    }

    @Override
    public void g(Object value, i60 generator, AL0 provider, IW0 stateBuilder) {
        int variant = this.variant;
        J31 typeId;
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    // Variants 3 and 4, and any unmatched value other than 5, use the superclass
                    // typed write.
                    if (variant != 5) {
                        super.g(value, generator, provider, stateBuilder);
                        return;
                    }
                    if (provider.a.l(uL0.FAIL_ON_EMPTY_BEANS)) {
                        this.throwNoSerializer(provider, value);
                        throw null;
                    }
                    // A START_OBJECT type id is opened and closed with no content between.
                    stateBuilder.writeEnd(generator, stateBuilder.writeStart(generator, stateBuilder.createTypeId(value, c70.START_OBJECT)));
                } else {
                    char[] chars = (char[])value;
                    if (provider.a.l(uL0.WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS)) {
                        // The type id marker matches how f writes the chars: START_ARRAY for
                        // separate chars, VALUE_STRING for one string.
                        typeId = stateBuilder.writeStart(generator, stateBuilder.createTypeId(chars, c70.START_ARRAY));
                        int length = chars.length;
                        for (int i = 0; i < length; ++i) {
                            generator.v0(chars, i, 1);
                        }
                    } else {
                        typeId = stateBuilder.writeStart(generator, stateBuilder.createTypeId(chars, c70.VALUE_STRING));
                        generator.v0(chars, 0, chars.length);
                    }
                    stateBuilder.writeEnd(generator, typeId);
                }
            } else {
                typeId = stateBuilder.writeStart(generator, stateBuilder.createTypeId(value, c70.VALUE_EMBEDDED_OBJECT));
                // Variant 1 reuses f for the raw text inside an embedded-object type id.
                this.f(value, generator, provider);
                stateBuilder.writeEnd(generator, typeId);
            }
        } else {
            byte[] bytes = (byte[])value;
            typeId = stateBuilder.writeStart(generator, stateBuilder.createTypeId(bytes, c70.VALUE_EMBEDDED_OBJECT));
            generator.h(provider.a.b.h, bytes, bytes.length);
            stateBuilder.writeEnd(generator, typeId);
        }
    }
}

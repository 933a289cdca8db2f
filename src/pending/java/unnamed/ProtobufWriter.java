/*
 * Writes objects in protobuf wire format to output, each field as a varint key (tag << 3 | wire
 * type) followed by its payload. encode picks the encoding from the value's runtime type. After
 * the built-in types it tries registered object encoders, then value encoders, then Wrapper or
 * Enum numbers, and finally fallbackEncoder. Nested messages go through encodeNested, which
 * briefly swaps output for a counting stream to learn the length prefix and then encodes again for
 * real. Because output is swapped in place, one instance must not run two encodes at once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufWriter
        implements ObjectEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;
    /**
     * One context reused for every value-encoder call; encode resets its fields before each use.
     */
    public final ValueEncoderContext valueContext;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public OutputStream output;

    /**
     * Reads the field number from the FieldTag stored under the ProtoAnnotation key; a field
     * without one is rejected with ValidationException.
     */
    public static int getTag(FieldDescriptor field) {
        Annotation annotation2 = (Annotation) field.properties.get(ProtoAnnotation.class);
        if (annotation2 != null) {
            return ((FieldTag) annotation2).tag;
        }
        throw new ValidationException("Field has no @Protobuf config");
    }

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, ObjectEncoder objectEncoder) {
        ValueEncoderContext context = new ValueEncoderContext(this);
        this.valueContext = context;
        this.output = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Writes a varint field (wire type 0) and omits zero when skipDefault is set. Tag 3 gives key
     * byte 3 << 3 = 24. A negative value, sign bits included, takes five bytes.
     */
    public final void encodeInt32Field(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Annotation annotation = (Annotation) field.properties.get(ProtoAnnotation.class);
        if (annotation != null) {
            writeVarInt32((((FieldTag) annotation).tag << 3) | 0);
            writeVarInt32(value);
            return;
        }
        throw new ValidationException("Field has no @Protobuf config");
    }

    /**
     * A null value writes nothing. The Double and Float branches must stay ahead of the generic
     * Number branch, or those values would be truncated to longValue varints.
     */
    public final void encode(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        int i = 0;
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            String str = ((CharSequence) value).toString();
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            // Strings are length-delimited (wire type 2): the key, the UTF-8 byte count, then the
            // bytes; tag 3 gives key 26.
            writeVarInt32((getTag(field) << 3) | 2);
            byte[] bytes = str.getBytes(UTF_8);
            writeVarInt32(bytes.length);
            this.output.write(bytes);
        } else if (value instanceof Collection) {
            // Each element becomes its own field with the same tag. skipDefault is off, so zeros
            // and empty strings inside the collection are kept; null elements are dropped.
            Collection collection = (Collection) value;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encode(field, it.next(), false);
            }
        } else if (value instanceof Map) {
            // Each map entry is written as a nested message through MAP_ENTRY_ENCODER, again
            // without skipping defaults.
            Iterator entries = ((Map) value).entrySet().iterator();
            while (entries.hasNext()) {
                encodeNested(MAP_ENTRY_ENCODER, field, (Object) (Map.Entry) entries.next(), false);
            }
        } else if (value instanceof Double) {
            double doubleValue = ((Double) value).doubleValue();
            if (!skipDefault || doubleValue != 0.0d) {
                // Wire type 1 carries eight little-endian bytes; 0.0 is skipped only under
                // skipDefault.
                writeVarInt32((getTag(field) << 3) | 1);
                this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
        } else if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                writeVarInt32((getTag(field) << 3) | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
        } else {
            boolean isNumber = value instanceof Number;
            if (isNumber) {
                // Remaining Number types are widened with longValue and written as a 64-bit
                // varint.
                long longValue = ((Number) value).longValue();
                if (!skipDefault || longValue != 0L) {
                    Annotation annotation = (Annotation) field.properties.get(ProtoAnnotation.class);
                    if (annotation != null) {
                        writeVarInt32((((FieldTag) annotation).tag << 3) | 0);
                        writeVarInt64(longValue);
                    } else {
                        throw new ValidationException("Field has no @Protobuf config");
                    }
                }
            } else if (value instanceof Boolean) {
                Boolean bool = (Boolean) value;
                // Booleans become 1 or 0 through the int32 path, so false is skipped under
                // skipDefault.
                if (bool.booleanValue()) {
                    i = 1;
                }
                encodeInt32Field(field, i, skipDefault);
            } else if (value instanceof byte[]) {
                byte[] byteArray = (byte[]) value;
                if (!skipDefault || byteArray.length != 0) {
                    writeVarInt32((getTag(field) << 3) | 2);
                    writeVarInt32(byteArray.length);
                    this.output.write(byteArray);
                }
            } else {
                Class<?> type = value.getClass();
                // Lookup uses the exact runtime class, so a subclass of a registered type does not
                // match.
                ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(type);
                if (objectEncoder != null) {
                    encodeNested(objectEncoder, field, value, skipDefault);
                } else {
                    Class<?> valueType = value.getClass();
                    Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(valueType);
                    if (valueEncoder != null) {
                        // Resetting the shared context makes the value encoder write this field
                        // with this skipDefault, not state left from a previous value.
                        ValueEncoderContext context = this.valueContext;
                        context.encoded = false;
                        context.field = field;
                        context.skipDefault = skipDefault;
                        valueEncoder.encodeValue(value, context);
                    } else if (value instanceof Wrapper) {
                        // Wrapper numbers and enum ordinals always skip zero, whatever skipDefault
                        // says, so the first enum constant is never written.
                        encodeInt32Field(field, ((Wrapper) value).number, true);
                    } else if (value instanceof Enum) {
                        encodeInt32Field(field, ((Enum) value).ordinal(), true);
                    } else {
                        encodeNested(this.fallbackEncoder, field, value, skipDefault);
                    }
                }
            }
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        encode(field, value, true);
        return this;
    }

    /**
     * Zero is omitted; any other value becomes a varint field under the field's tag.
     */
    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        if (value != 0) {
            Annotation annotation = (Annotation) field.properties.get(ProtoAnnotation.class);
            if (annotation != null) {
                writeVarInt32((((FieldTag) annotation).tag << 3) | 0);
                writeVarInt64(value);
            } else {
                throw new ValidationException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    /**
     * Runs the encoder twice: first into a CountingOutputStream to get the byte length, then for
     * real after the key and length prefix. The encoder must produce the same bytes both times, or
     * the prefix will not match the body. Messages nested inside it are measured again on every
     * outer pass.
     */
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.length = 0;
        long length;
        try {
            OutputStream outputStream = this.output;
            // Measure the nested message first by writing it into a counting stream
            this.output = countingOutputStream;
            try {
                objectEncoder.encode(value, this);
            } finally {
                this.output = outputStream;
            }
            length = countingOutputStream.length;
        } catch (Throwable error) {
            try {
                countingOutputStream.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        countingOutputStream.close();
        // A nested message that wrote nothing is omitted under skipDefault; otherwise it appears
        // with length 0.
        if (!skipDefault || length != 0) {
            writeVarInt32((getTag(field) << 3) | 2);
            writeVarInt64(length);
            objectEncoder.encode(value, this);
        }
    }

    /**
     * Emits seven bits per byte, low bits first, with the high bit set on every byte except the
     * last; 300 becomes 0xAC 0x02. The unsigned shift makes a negative value end after five bytes.
     */
    public final void writeVarInt32(int i) throws IOException {
        while ((i & -128) != 0) {
            this.output.write((i & 127) | 128);
            i >>>= 7;
        }
        this.output.write(i & 127);
    }

    /**
     * Uses the same scheme for 64-bit values, so a negative value takes ten bytes.
     */
    public final void writeVarInt64(long value) throws IOException {
        while (true) {
            long mask = -128;
            if ((value & mask) != 0) {
                this.output.write((((int) value) & 127) | 128);
                value >>>= 7;
            } else {
                this.output.write(((int) value) & 127);
                return;
            }
        }
    }

    static {
        // Builds the key and value descriptors with tags 1 and 2, each holding an unmodifiable
        // copy of its properties map.
        FieldTag keyTag = new FieldTag(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(ProtoAnnotation.class, keyTag);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        FieldTag valueTag = new FieldTag(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(ProtoAnnotation.class, valueTag);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
    }
}

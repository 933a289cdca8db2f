/*
 * Serializes ShortArrayWrapper values element by element through the base array serializer.
 * Reading appends decoded shorts to a growable ShortArrayBuilder, and writing emits each stored
 * short at its index. empty() gives a zero-length wrapper. The shared instance uses
 * UShortSerializer for elements.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class ShortArraySerializer2 extends ArraySerializerBase {
    public static final ShortArraySerializer2 instance = new ShortArraySerializer2(UShortSerializer.INSTANCE);

    public ShortArraySerializer2(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int collectionSize(Object value) {
        short[] storage = ((ShortArrayWrapper) value).storage;
        Intrinsics.checkNotNullParameter(storage, "$this$collectionSize");
        return storage.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder, boolean checkIndex) {
        ShortArrayBuilder shortBuilder = (ShortArrayBuilder) builder;
        Intrinsics.checkNotNullParameter(shortBuilder, "builder");
        // Decodes at the given index. The parameter is then reused to hold the append slot.
        short value = (short) decoder.decodeInlineElement(this.descriptor, index).decodeShort();
        GrowableBuffer.ensureCapacity(shortBuilder);
        // The array is read only after the capacity check, so the write goes to whatever array the
        // builder holds at that point.
        short[] data = shortBuilder.data;
        // Post-increment: with size 3 the value lands at data[3] and size becomes 4.
        index = shortBuilder.size++;
        data[index] = value;
    }

    @Override
    public final Object toBuilder(Object value) {
        short[] storage = ((ShortArrayWrapper) value).storage;
        Intrinsics.checkNotNullParameter(storage, "$this$toBuilder");
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // Starts from the wrapper's own array with size set to its length, then asks for capacity
        // 10.
        builder.data = storage;
        builder.size = storage.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        short[] storage = new short[0];
        return new ShortArrayWrapper(storage);
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object value, int size) {
        short[] content = ((ShortArrayWrapper) value).storage;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        // Writes only the first size elements, so size must not exceed the array length.
        for (int i = 0; i < size; ++i) {
            ((JsonEncoder2) encoder).encodeInlineElement(this.descriptor, i).encodeShort(content[i]);
        }

    }
}

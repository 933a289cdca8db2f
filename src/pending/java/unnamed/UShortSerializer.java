/*
 * kotlinx serializer that writes an UnsignedShort as an inline short under the kotlin.UShort
 * descriptor and reads it back the same way. The short passes through with no conversion or range
 * check.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineSerialDescriptor descriptor = CommonUtils.inlinePrimitiveDescriptor("kotlin.UShort", ShortValueSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        CallbackSupport.checkNotNullParam(decoder, "decoder");
        short value = decoder.decodeInline(descriptor).decodeShort();
        return new UnsignedShort(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the encoder null check, so a wrong object type throws
        // ClassCastException first.
        short value = ((UnsignedShort) obj).value;
        CallbackSupport.checkNotNullParam(encoder, "encoder");
        encoder.encodeInline(descriptor).encodeShort(value);
    }
}

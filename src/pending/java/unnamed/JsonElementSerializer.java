/*
 * Serializes and deserializes JSON element values for kotlinx.serialization. Decoding hands the
 * work to the JSON decoder obtained from JsonCoders. Encoding first passes the encoder to
 * JsonCoders.requireJsonEncoder, then picks JsonPrimitiveSerializer, JsonObjectSerializer or
 * JsonArraySerializer according to the element's runtime class.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer instance = new JsonElementSerializer();
    /**
     * Built once as a sealed polymorphic descriptor under the JsonElement serial name with no type
     * parameters, and returned by every getDescriptor call.
     */
    public static final BuiltSerialDescriptor descriptor = DescriptorBuilders.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKinds.SEALED, new SerialDescriptor[0], MappingFunction.JSON_ELEMENT_DESCRIPTOR);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return JsonCoders.requireJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        kotlinx.serialization.json.b element = (kotlinx.serialization.json.b) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(element, "value");
        // Its result is discarded; the call runs before any element is written.
        JsonCoders.requireJsonEncoder(encoder);
        // The three instanceof checks are tried in order, and a value matching none of them leads
        // to no encoder call at all.
        if (element instanceof kotlinx.serialization.json.d) {
            encoder.l(JsonPrimitiveSerializer.INSTANCE, element);
        } else if (element instanceof kotlinx.serialization.json.c) {
            encoder.l(JsonObjectSerializer.INSTANCE, element);
        } else if (element instanceof kotlinx.serialization.json.a) {
            encoder.l(JsonArraySerializer.INSTANCE, element);
        }
    }
}

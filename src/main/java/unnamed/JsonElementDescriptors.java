/*
 * Holds five suppliers of JSON element descriptors as lambdas. No serializer is touched until one
 * of the suppliers is invoked, and each supplier stands for one element kind: primitive, null,
 * literal, object or array.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The descriptors of the JsonElement kinds, each read from its kotlinx-serialization serializer when
 * first asked (LazyDescriptor), so the element descriptor can name them before they exist.
 */
public final class JsonElementDescriptors {
    /**
     * Each call asks the serializer again, because nothing is cached here.
     */
    public static final Provider PRIMITIVE = () -> JsonPrimitive.Companion.serializer().getDescriptor();
    public static final Provider NULL = () -> JsonNull.INSTANCE.serializer().getDescriptor();
    /** A JSON literal is written as a string primitive (kotlinx-serialization's own literal descriptor is not public). */
    public static final Provider LITERAL = () -> SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
    public static final Provider OBJECT = () -> JsonObject.Companion.serializer().getDescriptor();
    public static final Provider ARRAY = () -> JsonArray.Companion.serializer().getDescriptor();

    /**
     * Private constructor: the class only holds static fields and is never instantiated.
     */
    private JsonElementDescriptors() {
    }
}

package unnamed;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonLiteralSerializer;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The descriptors of the JsonElement kinds, each read from its kotlinx-serialization serializer when
 * first asked (LazyDescriptor), so the element descriptor can name them before they exist.
 */
public final class JsonElementDescriptors {
    public static final Provider PRIMITIVE = () -> JsonPrimitive.Companion.serializer().getDescriptor();
    public static final Provider NULL = () -> JsonNull.INSTANCE.serializer().getDescriptor();
    public static final Provider LITERAL = () -> JsonLiteralSerializer.INSTANCE.getDescriptor();
    public static final Provider OBJECT = () -> JsonObject.Companion.serializer().getDescriptor();
    public static final Provider ARRAY = () -> JsonArray.Companion.serializer().getDescriptor();

    private JsonElementDescriptors() {
    }
}

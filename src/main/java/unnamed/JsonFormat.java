/*
 * Pairs a kotlinx.serialization Json with its configuration, read once at construction, and its
 * own schema cache; encoding goes straight to that Json.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

/**
 * A JSON format: the library's Json with its settings and a cache of per-descriptor data (such as
 * the alternative element names).
 */
public final class JsonFormat {
    public static final JsonFormat DEFAULT = new JsonFormat(Json.Default);

    public final Json json;
    public final JsonConfiguration settings;
    /**
     * Created per instance, so two formats never share cached descriptor data.
     */
    public final SchemaCache schemaCache = new SchemaCache();

    public JsonFormat(Json json) {
        this.json = json;
        this.settings = json.getConfiguration();
    }

    public String encodeToString(SerializationStrategy serializer, Object value) {
        return json.encodeToString(serializer, value);
    }
}

/*
 * A singleton ObjectEncoder that writes a CacheStats value as two fields through an
 * ObjectEncoderContext. The static block builds one FieldDescriptor per field, each carrying a
 * property map from ProtoField.class to that field's tag. encode adds the current size before the
 * maximum size.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

// Encoder for cache size stats, each field tagged with its protobuf field number.
public final class CacheStatsEncoder implements ObjectEncoder {
  public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
  public static final FieldDescriptor currentCacheSizeBytesField;
  public static final FieldDescriptor maxCacheSizeBytesField;

  static {
    // Tags 1 and 2 fix the wire numbering of the fields. Changing either one would make data
    // already encoded decode into the wrong field.
    ProtoTag currentTag = new ProtoTag(1);
    HashMap currentProperties = new HashMap<>();
    currentProperties.put(ProtoField.class, currentTag);
    // The properties are copied and wrapped as unmodifiable, so the descriptor's map cannot change
    // after class initialisation.
    currentCacheSizeBytesField =
        new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(currentProperties)));
    ProtoTag maxTag = new ProtoTag(2);
    HashMap maxProperties = new HashMap<>();
    maxProperties.put(ProtoField.class, maxTag);
    maxCacheSizeBytesField =
        new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(maxProperties)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    CacheStats stats = (CacheStats) value;
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    ctx.add(currentCacheSizeBytesField, stats.currentCacheSizeBytes);
    ctx.add(maxCacheSizeBytesField, stats.maxCacheSizeBytes);
  }
}

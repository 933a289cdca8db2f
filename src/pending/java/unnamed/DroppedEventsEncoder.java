/*
 * Encodes a DroppedEvents value as two fields: the dropped-event count as a long under proto tag
 * 1, and the reason under tag 3. The static block builds each field's descriptor once, and encode
 * writes both fields through the supplied context.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DroppedEventsEncoder implements ObjectEncoder {

    public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();

    public static final FieldDescriptor eventsDroppedCountField;
    public static final FieldDescriptor reasonField;

    static {
        FieldTag fieldTag = new FieldTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtoAnnotation.class, fieldTag);
        // The annotation map is copied into a fresh HashMap and wrapped read-only, so the
        // descriptor's property map cannot be changed through it.
        Map unmodifiableMap = Collections.unmodifiableMap(new HashMap(hashMap));
        eventsDroppedCountField = new FieldDescriptor("eventsDroppedCount", unmodifiableMap);

        FieldTag fieldTag2 = new FieldTag(3);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtoAnnotation.class, fieldTag2);
        Map unmodifiableMap2 = Collections.unmodifiableMap(new HashMap(hashMap2));
        reasonField = new FieldDescriptor("reason", unmodifiableMap2);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DroppedEvents droppedEvents = (DroppedEvents) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The count is written before the reason, each under the descriptor built above.
        final long eventsDroppedCount = droppedEvents.eventsDroppedCount;
        objectEncoderContext.addLong(eventsDroppedCountField, eventsDroppedCount);
        objectEncoderContext.add(reasonField, droppedEvents.reason);
    }
}

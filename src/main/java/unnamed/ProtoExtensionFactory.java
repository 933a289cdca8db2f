/*
 * Static helpers that build ExtensionInfo descriptors for message extensions. Each descriptor
 * bundles the containing message, a default value, the message type, a PriorityItem of field
 * number, kind and a repeated flag, and the singular Java type.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class ProtoExtensionFactory extends Message2 implements Serializable
{
    // Extension specification for a singular field.
    public static ExtensionInfo
        ofList(Message2 container, Object defaultOrList, Message2 messageType, final int number,
               ProtoTypeEnum kind, Class singularType)
    {
        return new ExtensionInfo(container, defaultOrList, messageType,
                new PriorityItem(number, kind, false),
                singularType);
    }

    // Extension specification for a repeated field, defaulting to an empty list.
    public static ExtensionInfo
        ofEmptyList(Message2 container, Message2 messageType, final int number,
                    ProtoTypeEnum kind, Class singularType)
    {
        // Uses the immutable shared empty list, so the default of a repeated extension cannot be
        // changed through it.
        final List empty = Collections.emptyList();

        return new ExtensionInfo(container, empty, messageType,
                new PriorityItem(number, kind, true),
                singularType);
    }
}

/*
 * Combines several SerializerLookup instances and answers from the first one, in array order, that
 * reports a serializer for the message type, so earlier entries take priority.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements SerializerLookup {
    public SerializerLookup[] factories;

    @Override
    public final boolean hasSerializer(Class messageType) {
        for (SerializerLookup factory : factories) {
            if (factory.hasSerializer(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo2 getSerializer(Class messageType) {
        for (SerializerLookup factory : factories) {
            if (factory.hasSerializer(messageType)) {
                return factory.getSerializer(messageType);
            }
        }

        // Reached only when no lookup claims the type, including when the array is empty.
        throw new UnsupportedOperationException(
            "No factory is available for message type: " + messageType.getName());
    }
}

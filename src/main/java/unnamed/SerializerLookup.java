/*
 * Looks up a serializer for a class, or reports whether one exists.
 */
package unnamed;

public interface SerializerLookup {
    public MessageInfo2 getSerializer(Class type);

    public boolean hasSerializer(Class type);
}

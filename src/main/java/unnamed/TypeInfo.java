package unnamed;

/**
 * The type a property, value or serializer is about.
 */
public interface TypeInfo {
}

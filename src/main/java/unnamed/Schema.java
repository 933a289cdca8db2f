/*
 * Implemented per message class by SchemaRegistry's field schema; the reader form may throw
 * IOException.
 */
package unnamed;

/**
 * How one message class is merged, read and frozen.
 */
public interface Schema {
    void mergeFrom(Object message, Object other);

    void mergeFrom(Object message, Object reader, Object extensionRegistry) throws java.io.IOException;

    void makeImmutable(Object message);
}

/*
 * Interface for one resource-to-resource step driven by the given load options.
 */
package unnamed;

/**
 * Turns a bitmap resource into another resource, such as its compressed bytes.
 */
public interface BitmapCompressor {
    ResourceHandle transform(ResourceHandle resource, LoadOptions options);
}

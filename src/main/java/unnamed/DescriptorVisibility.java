/*
 * Callers know a visibility only by the name it returns.
 */
package unnamed;

/**
 * The visibility of a declaration.
 */
public interface DescriptorVisibility {
    String getName();
}

/*
 * Builds a SourceListener from a given ToStringBuilder through one method.
 */
package unnamed;

public interface ModelFactory {
    SourceListener create(ToStringBuilder toStringBuilder);
}

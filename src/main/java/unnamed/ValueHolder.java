/*
 * Read and write access to one untyped value.
 */
package unnamed;

public interface ValueHolder {
  Object getValue();
  void setValue(Object value);
}

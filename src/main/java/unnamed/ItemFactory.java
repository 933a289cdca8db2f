/*
 * Single-method factory producing a CountProvider for a given index.
 */
package unnamed;

public interface ItemFactory {
    CountProvider create(int index);
}

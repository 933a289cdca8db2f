/*
 * Exposes a held value and a way to release it.
 */
package unnamed;

public interface Releasable {

    Object getValue();

    void release();
}

/*
 * Marker subinterface of Iterable that declares no methods of its own.
 */
package unnamed;

public interface RowIterable extends Iterable {
}

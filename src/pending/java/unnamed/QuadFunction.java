/*
 * Function of four untyped arguments returning one value.
 */
package unnamed;

public interface QuadFunction extends FO {
    Object invoke(Object first, Object second, Object third, Object fourth);
}

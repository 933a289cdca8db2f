/*
 * Interface constant holding a single SharedFactory instance shared by all implementers.
 */
package unnamed;

public interface SharedFactoryHolder {
    SharedFactory factory = new SharedFactory();
}

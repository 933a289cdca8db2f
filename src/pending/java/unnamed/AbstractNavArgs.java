/*
 * Declares an abstract subclass of BaseDescriptor that adds no members.
 */
package unnamed;

public abstract class AbstractNavArgs extends BaseDescriptor {
}

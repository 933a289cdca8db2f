/*
 * Abstract base whose constructor hands null to its singleton superclass.
 */
package unnamed;

public abstract class BaseComponent extends AbstractSingletonBase {
    protected BaseComponent() {
        super(null);
    }
}

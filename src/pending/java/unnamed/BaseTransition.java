/*
 * Abstract transition base whose constructor always passes null to its superclass.
 */
package unnamed;

public abstract class BaseTransition extends AbstractSingletonBase {
    protected BaseTransition() {
        super(null);
    }
}

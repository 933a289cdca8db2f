/*
 * Abstract subclass of AbstractValueHolder whose constructor forwards all five arguments unchanged
 * and which adds no members.
 */
package unnamed;

public abstract class AbstractTypedValue extends AbstractValueHolder {

    public AbstractTypedValue(Object value, Class variance, String fqName, String name, int superCount) {
        super(value, variance, fqName, name, superCount);
    }
}

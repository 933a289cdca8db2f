/*
 * Abstract BaseRecord subtype whose only member is an empty no-argument constructor.
 */
package unnamed;

public abstract class BaseEventRecord extends BaseRecord {

    public BaseEventRecord() {
    }
}

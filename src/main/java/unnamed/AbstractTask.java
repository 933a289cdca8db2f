/*
 * Base for tasks: subclasses must implement execute, and reset does nothing unless overridden.
 */
package unnamed;

public abstract class AbstractTask {
    public abstract void execute();

    public void reset() {}
}

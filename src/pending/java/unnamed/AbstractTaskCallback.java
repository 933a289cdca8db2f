/*
 * Abstract subtype of BaseTaskCallback that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTaskCallback extends BaseTaskCallback {}

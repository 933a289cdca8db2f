/*
 * Abstract IconSource base with only a no-argument constructor; subclasses supply the interface
 * methods.
 */
package unnamed;

public abstract class AbstractIconSource
    implements IconSource
{

    public AbstractIconSource()
    {
    }
}

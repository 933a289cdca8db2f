/*
 * Abstract subclass of SerializerBase that adds no members.
 */
package unnamed;

public abstract class ManagedBase extends SerializerBase
{

}

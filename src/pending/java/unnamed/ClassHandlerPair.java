/*
 * Holds a Class and a ValueHandler together in two final fields.
 */
package unnamed;

public final class ClassHandlerPair {
    public final Class type;
    public final ValueHandler handler;

    public ClassHandlerPair(Class type, ValueHandler handler) {
        this.type = type;
        this.handler = handler;
    }

}

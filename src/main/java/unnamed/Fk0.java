/*
 * A mutable holder with one public field a of type E, null until assigned.
 */
package unnamed;

/**
 * A link that points back at the engine it is joined to.
 */
public class Fk0 {
    public E a;
}

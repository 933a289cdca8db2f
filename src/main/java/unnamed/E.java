/*
 * Each instance makes its own d once and never replaces it; a starts null and can be assigned from
 * outside.
 */
package unnamed;

/**
 * An engine with its own link (d) and the link it is joined to (a).
 */
public class E {
    public Fk0 a;
    public final Fk0 d = new Fk0();
}

/*
 * Holds one reference, fixed at construction; nothing here reads it.
 */
package unnamed;

/** What a tracker keeps for one registered name: the object registered under it. */
public final class Registration {
    public final Object target;

    public Registration(Object target) {
        this.target = target;
    }
}

package unnamed;

/** A marker object that stands for "no target": TaskDispatcher's no-argument form holds it. */
public final class Sentinel {
    /**
     * This is the only instance, since the constructor is private; compare against it by identity.
     */
    public static final Sentinel DEFAULT = new Sentinel();

    private Sentinel() {
    }
}

package unnamed;

public abstract class SuspendNames {
    public static final zM suspendName = new zM("kotlin.suspend");

    static {
        // Constructed only for its side effects; the instance is discarded.
        new Xl(gP0.j, Tm0.e("suspend"));
    }
}

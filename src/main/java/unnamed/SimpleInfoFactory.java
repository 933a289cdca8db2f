/*
 * Only stores its kind. INSTANCE is the shared kind-0 object, and every other kind needs its own
 * object.
 */
package unnamed;

/**
 * An info factory of one kind.
 */
public final class SimpleInfoFactory implements InfoFactory {
    public static final SimpleInfoFactory INSTANCE = new SimpleInfoFactory(0);

    public final int kind;

    public SimpleInfoFactory(int kind) {
        this.kind = kind;
    }
}

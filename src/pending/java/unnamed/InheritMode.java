/*
 * A VisibilityMode named "inherited" that is not overlaid, shared through the INHERITED constant.
 */
package unnamed;

public final class InheritMode extends VisibilityMode {

    public static final InheritMode INHERITED = new InheritMode("inherited", false);

    public InheritMode(final String name, final boolean overlaid) {
        super(name, overlaid);
    }
}

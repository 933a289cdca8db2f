/*
 * Holds a fragment host and, on executePending, calls N() on that host's fragmentManager.
 */
package unnamed;

public final class FragmentManagerHolder {
    public final FragmentHost host;

    public FragmentManagerHolder(androidx.fragment.app.l callbacks) {
        this.host = callbacks;
    }

    public final void executePending() {
        this.host.fragmentManager.N();
    }
}

package unnamed;

public final class FragmentActivityWrapper implements HostProvider {
    public final androidx.fragment.app.q activity;

    /**
     * Stores the activity as passed, without checks.
     */
    public FragmentActivityWrapper(androidx.fragment.app.q activity) {
        this.activity = activity;
    }
}

package unnamed;

public final class FragmentActivityWrapper implements HostProvider {
    public final androidx.fragment.app.FragmentManager activity;

    /**
     * Stores the activity as passed, without checks.
     */
    public FragmentActivityWrapper(androidx.fragment.app.FragmentManager activity) {
        this.activity = activity;
    }
}

package unnamed;

public final class FragmentActivityWrapper implements HostProvider {
    public final androidx.fragment.app.FragmentManager activity;

    /**
     * Stores the activity as passed, without checks.
     */
    public FragmentActivityWrapper(androidx.fragment.app.FragmentManager activity) {
        this.activity = activity;
    }

    /**
     * The fragments' part of preparing the host's menu (FragmentManager's own dispatch is
     * package-private): each shown, menu-visible fragment prepares the menu.
     */
    public void prepareMenu(android.view.Menu menu) {
        for (androidx.fragment.app.Fragment fragment : activity.getFragments()) {
            if (fragment != null && !fragment.isHidden() && fragment.isMenuVisible()) {
                fragment.onPrepareOptionsMenu(menu);
            }
        }
    }
}

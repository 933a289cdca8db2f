/*
 * Holds a single Fragment as a FragmentHolderBase value, set once at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentWrapper extends FragmentHolderBase {
    public final Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }
}

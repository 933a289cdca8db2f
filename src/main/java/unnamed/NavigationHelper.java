/*
 * A static wrapper over NavHostFragment.findNavController, which walks up the fragment's parents
 * to the host and throws IllegalStateException if there is none.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Navigation for the fragments: the NavController of the host a fragment sits in. */
public class NavigationHelper {

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}

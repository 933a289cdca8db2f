package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelable navigation actions (popping the back stack, starting a fragment).
 */
public abstract class NavActionBase implements Parcelable {
}

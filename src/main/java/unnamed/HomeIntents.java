/*
 * Builds an explicit intent for HomeActivity; callers add any flags or extras before starting it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.ui.HomeActivity;

/** The intent that opens the home screen. */
public final class HomeIntents {

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }
}

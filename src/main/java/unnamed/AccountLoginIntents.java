/*
 * Builds the explicit intent for the login activity. The top text's resource id goes under the
 * "topText" extra, and then ActivitySource attaches the asking screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountLoginActivity;

/** Intents that open the login screen with a given top text, remembering which screen asked. */
public final class AccountLoginIntents {
    private AccountLoginIntents() {
    }

    public static Intent createIntent(Context context, int topText, PassingObjects.ActivitySource activitySource) {
        // The extra is an int resource id, not the text itself.
        Intent intent = new Intent(context, AccountLoginActivity.class).putExtra("topText", topText);
        return PassingObjects.ActivitySource.attachTo(intent, activitySource);
    }
}

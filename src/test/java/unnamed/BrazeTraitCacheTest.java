/*
 * Exercises BrazeUserManager against the Braze SDK under Robolectric with a plain Application, so
 * only the key, server and user given here set the SDK up. A trait reaches the Braze user only if
 * its name is in the list passed with it. Switching the external user id leaves a cache that sets
 * values afresh for the new user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.braze.Braze;
import com.braze.BrazeUser;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrazeTraitCacheTest {
    @Test
    public void onlyWhitelistedTraitsReachTheUserAndAChangedUserStartsAFreshCache() {
        Context context = RuntimeEnvironment.getApplication();
        BrazeUserManager manager = new BrazeUserManager(context);
        // The cache is replaced before setupBraze, so every setTrait call below goes through this
        // cache.
        manager.traitCache = new ActionModeCallback2(manager);
        manager.setupBraze("key", 120, "127.0.0.1", "account-1");
        BrazeUser first = Braze.getInstance(context).getCurrentUser();
        assertEquals("account-1", first.getUserId());

        manager.traitCache.setTrait("app_language", "en-US", Arrays.asList("app_language"));
        // user_id is not in its own allowed list, so it never reaches the user's custom
        // attributes.
        manager.traitCache.setTrait("user_id", "account-1", Arrays.asList("app_language"));
        assertEquals("en-US", first.getCustomAttributes().get("app_language"));
        assertFalse(first.getCustomAttributes().containsKey("user_id"));

        manager.setExternalUserId("account-2");
        BrazeUser second = Braze.getInstance(context).getCurrentUser();
        // The same value is sent again after the switch and does reach the new user.
        manager.traitCache.setTrait("app_language", "en-US", Arrays.asList("app_language"));
        assertEquals("en-US", second.getCustomAttributes().get("app_language"));
    }
}

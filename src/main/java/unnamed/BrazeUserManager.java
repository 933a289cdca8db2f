/*
 * Wraps the Braze SDK. setupBraze configures Braze and subscribes to push events, and the other
 * methods act on the instance that getBraze fetches from the context on each call. A user is
 * identified either by a given external id or by a generated id starting with "anon-".
 * setExternalUserId wipes the trait store's preferences before it switches users, then falls back
 * to setAnonymousUser for a null or empty id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfig;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.support.BrazeLogger;

import java.util.UUID;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class BrazeUserManager
{
    public final Context context;
    /**
     * Optional. When set, its store is the TraitStore whose preferences setExternalUserId wipes;
     * when null, there is no cache to clear.
     */
    public ActionModeCallback2 traitCache;

    public BrazeUserManager(Context context) {
        this.context = context;
    }

    public final Braze getBraze() {
        Braze companion = Braze.Companion.getInstance(this.context);
        return companion;
    }

    public final void setupBraze(String apiKey, int sessionTimeoutMinutes, String customEndpoint, String externalId) {
        BrazeConfig build;
        boolean inAppMessageTestPushEagerDisplayEnabled = false;
        // Let Braze handle push deeplinks.
        final boolean handlePushDeepLinksAutomatically = true;
        // Eager display of in-app messages from test pushes is turned off; a timeout of 30
        // minutes, for instance, becomes 1800 seconds.
        BrazeConfig.Builder builder = new BrazeConfig.Builder()
            .setInAppMessageTestPushEagerDisplayEnabled(inAppMessageTestPushEagerDisplayEnabled)
                .setHandlePushDeepLinksAutomatically(handlePushDeepLinksAutomatically)
                .setApiKey(apiKey)
                .setCustomEndpoint(customEndpoint)
                // Braze session timeout in seconds, converted from minutes.
                .setSessionTimeout(60 * sessionTimeoutMinutes);
        build = builder.build();
        Braze.Companion.configure(this.context, build);
        BrazeUser currentUser = this.getBraze().getCurrentUser();
        // The user is reassigned only when the current id is an empty string. A null current user
        // or id, or any non-empty id, is left as it is. A null or empty externalId then gives an
        // anonymous user.
        if (currentUser != null) {
            String userId = currentUser.getUserId();
            if (userId != null) {
                if (userId.length() == 0) {
                    if (externalId != null) {
                        if (externalId.length() == 0) {
                            this.setAnonymousUser();
                        } else {
                            this.setExternalUserId(externalId);
                        }
                    } else {
                        this.setAnonymousUser();
                    }
                }
            }
        }
        BrazeLogger.setLogLevel(4);
        Braze braze = this.getBraze();
        String TAG = "[Acme Transition] ";
        // Push notification events are handed to a BrazeEventRelay tied to this manager.
        braze.subscribeToPushNotificationEvents(new BrazeEventRelay(0, this));
        Logger2.debug(TAG.concat("[Braze] Setup complete."));
    }

    public final void logCustomEvent2(String eventName, BrazeProperties properties) {
        getBraze().logCustomEvent(eventName, properties);
        String TAG = "[Acme Transition] ";
        StringBuilder sb = new StringBuilder("[Braze][CustomEvent] ").append(eventName).append(", ");
        // The properties are logged in their JSON form after the event has been passed to Braze.
        JSONObject forJsonPut = properties.forJsonPut();
        String string = sb.append(forJsonPut).toString();
        String message = string;
        Logger2.info(TAG.concat(message));
    }

    public final void setExternalUserId(String externalId) {
        BrazeUser currentUser = this.getBraze().getCurrentUser();
        final String userId = (currentUser != null) ? currentUser.getUserId() : null;
        // The comparison is case-sensitive, and two nulls also count as equal. A match returns
        // early, so neither the trait cache nor the user changes.
        final boolean sameId = StringsKt.equals(externalId, userId, false);
        if (sameId) {
            Logger2.info("[Acme Transition] " + "[Braze][User] Tried to set external id to the same id! Blocking setExternalId call");
            return;
        }
        Logger2.info("[Acme Transition] " + "[Braze][TraitCache] Clearing trait cache...");
        ActionModeCallback2 traitCache = this.traitCache;
        if (traitCache != null) {
            TraitStore traitStore = (TraitStore) traitCache.store;
            if (traitStore != null) {
                // clear() followed by apply() drops every stored trait. apply writes
                // asynchronously, so the user change below can run before the write reaches
                // storage.
                SharedPreferences.Editor edit = TraitStore.PREFERENCES.get(traitStore.context).edit();
                edit.clear();
                edit.apply();
            }
        }
        // Because the cache is cleared before this point, switching to an anonymous user also
        // starts with an empty trait store.
        if (externalId != null) {
            if (externalId.length() == 0) {
                this.setAnonymousUser();
            } else {
                this.getBraze().changeUser(externalId);
                String TAG = "[Acme Transition] ";
                StringBuilder sb = new StringBuilder("[Braze][User] Setting user to ").append(externalId);
                String string = sb.toString();
                String message = string;
                Logger2.info(TAG.concat(message));
            }
        } else {
            this.setAnonymousUser();
        }
    }

    public final void setAnonymousUser() {
        BrazeUser currentUser = this.getBraze().getCurrentUser();
        // Any current id starting with "anon" (case-sensitive) is kept, so repeated calls do not
        // create new anonymous ids.
        if ((currentUser != null) && ((currentUser.getUserId() != null) && StringsKt.startsWith(currentUser.getUserId(), "anon", false))) {
                return;
        }
        String TAG = "[Acme Transition] ";
        // The new id is "anon-" followed by the text of a random UUID, so it passes the prefix
        // check above on later calls.
        StringBuilder sb = new StringBuilder("anon-").append(UUID.randomUUID());
        String anonymousId = sb.toString();
        Braze instance = this.getBraze();
        instance.changeUser(anonymousId);
        StringBuilder sb2 = new StringBuilder("[Braze][User] Setting user to anon: ").append(anonymousId);
        String string = sb2.toString();
        String message = string;
        Logger2.info(TAG.concat(message));
    }
}

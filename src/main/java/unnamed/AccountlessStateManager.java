/*
 * Keeps whether the app runs without an account as a boolean in shared preferences, and switches
 * into or out of that mode; it also holds an in-memory current state and per-event counters.
 * setAccountless writes the flag, logs an analytics event and broadcasts a status change. Enabling
 * also stores an account and token for this mode and may schedule an upload job. Every alias
 * method reads or writes through isAccountless, setAccountless or setCurrentState. The context is
 * held weakly, so setAccountless only logs a warning once it is gone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torvodor.app.jobs.SignOutUploadJob;
import com.torvodor.app.types.Analytics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.torvodor.app.core.state.AppStateValue;

public final class AccountlessStateManager {
    /**
     * Holds the reflective reference for currentState; properties[0] is passed as the property
     * argument to stateDelegate's getValue and setValue.
     */
    public static final KProperty[] properties;
    public static final AccountlessCompanion Companion;
    public final WeakReference contextRef;
    public final Analytics analytics;
    /**
     * Insertion-ordered counts keyed by StringUtils3.nameOf of the event number; countEvent
     * updates it under the instance lock.
     */
    public final LinkedHashMap eventCounts;
    /**
     * Backs currentState, starting at EXITING until setCurrentState or one of its aliases changes
     * it.
     */
    public final StateChangeLogger stateDelegate;

    static {
        MutablePropertyReference1Impl propertyRef = new MutablePropertyReference1Impl(AccountlessStateManager.class, "currentState", "getCurrentState()Lcom/torvodor/app/core/state/AppStateValue;", 0);
        properties = new KProperty[]{Reflection.mutableProperty1(propertyRef)};
        Companion = new AccountlessCompanion();
    }

    public AccountlessStateManager(WeakReference contextRef, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.contextRef = contextRef;
        this.analytics = analytics;
        this.eventCounts = new LinkedHashMap();
        AppStateValue appStateValue = AppStateValue.EXITING;
        this.stateDelegate = new StateChangeLogger(appStateValue);
    }

    public final AppStateValue getCurrentState() {
        KProperty property = properties[0];
        return (AppStateValue) this.stateDelegate.getValue(this, property);
    }

    /**
     * Adds one to the count for the event's name and starts a new name at 1, so three calls with
     * the same event leave 3; synchronized keeps the read-then-put sequence from losing increments
     * across threads.
     */
    public final synchronized void countEvent(int i2) {
        IntEnumChecks.checkParameter(i2, "event");
        if (this.eventCounts.containsKey(StringUtils3.nameOf(i2))) {
            Number number = (Integer) this.eventCounts.get(StringUtils3.nameOf(i2));
            // A key mapped to null is left as it is rather than restarted at 1.
            if (number != null) {
                int intValue = number.intValue();
                this.eventCounts.put(StringUtils3.nameOf(i2), Integer.valueOf(intValue + 1));
            }
        } else {
            this.eventCounts.put(StringUtils3.nameOf(i2), 1);
        }
    }

    /**
     * Reads the flag afresh on each call; it is false when no preferences are returned or the key
     * was never written.
     */
    public final boolean isAccountless() {
        SharedPreferences preferences = LifecycleScopes.getPreferences((Context) this.contextRef.get(), false);
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean("accountless_state", false);
    }

    /** Other names the callers use for isAccountless and setAccountless. */
    public final boolean isReady() { return isAccountless(); }

    public final boolean isActive() { return isAccountless(); }

    public final void setEnabled(boolean accountless) { setAccountless(accountless); }

    /** The drawer's names: it shows its sign-in entry while the app runs without an account, and sets the state it signs in from. */
    public final boolean isSignedIn() { return isAccountless(); }

    public final void setEntryPoint(AppStateValue appStateValue) { setCurrentState(appStateValue); }

    /** The sign-up's name for isAccountless. */
    public final boolean isAccountFlow() { return isAccountless(); }

    /**
     * Neither branch touches currentState. Result stays null unless a live context was found, and
     * that is how the warnings below detect a collected context, in which case nothing is written.
     */
    public final void setAccountless(boolean z) {
        Unit result = null;
        if (z) {
            Context context = (Context) this.contextRef.get();
            if (context != null) {
                SharedPreferences preferences = LifecycleScopes.getPreferences(context, false);
                SharedPreferences.Editor edit = preferences != null ? preferences.edit() : null;
                if (edit != null) {
                    // apply() updates the in-memory preferences at once, so receivers of the
                    // broadcast below already read true.
                    edit.putBoolean("accountless_state", true);
                    edit.apply();
                }
                AppPrefs.setAccount(context, AccountFactory.build(context, true));
                AppPrefs.setUserToken(context, "accountless");
                context.sendBroadcast(new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"));
                SharedPreferences preferences2 = LifecycleScopes.getPreferences(context, false);
                // Schedules the sign-out upload only when report_signout is not yet set, and
                // missing preferences count as not set; setting it first makes a repeat call skip
                // the job. Nothing in this class clears report_signout.
                if (preferences2 != null ? !preferences2.getBoolean("report_signout", false) : true) {
                    AppPrefs.setReportSignout(context, true);
                    SignOutUploadJob.schedule(context, false);
                } else {
                    Logger2.debug("Already in account-less state, don't upload state change");
                }
                this.analytics.createEvent("event_sign_out").log();
                Logger2.info("Setting to accountless mode");
                result = Unit.INSTANCE;
            }
            if (result == null) {
                Logger2.warn("Context was GCd - not enabling accountless");
                return;
            }
            return;
        }
        Context context2 = (Context) this.contextRef.get();
        if (context2 != null) {
            SharedPreferences preferences3 = LifecycleScopes.getPreferences(context2, false);
            SharedPreferences.Editor edit2 = preferences3 != null ? preferences3.edit() : null;
            if (edit2 != null) {
                // The disabling branch leaves the stored account and token as they are.
                edit2.putBoolean("accountless_state", false);
                edit2.apply();
            }
            this.analytics.createEvent("event_sign_in").log();
            context2.sendBroadcast(new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"));
            Logger2.info("Back to account mode");
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Logger2.warn("Context was GCd - not disabling accountless");
        }
    }

    /** The state by its number, counted from 1 (UNKNOWN) in AppStateValue's order. */
    public final void setState(int state) { setCurrentState(AppStateValue.values()[state - 1]); }

    public final void setCurrentState(AppStateValue appStateValue) {
        KProperty property = properties[0];
        this.stateDelegate.setValue(this, property, appStateValue);
    }
}

/*
 * Defers one of thirty two-argument actions until invoke runs. The constructor fixes a selector
 * and two untyped arguments. invoke switches on the selector, casts both arguments to what the
 * chosen callee takes and returns its result. Most branches are static calls into com.braze or
 * bo.app classes. One branch instead loads a reminder activity's timers and alarms and pairs them,
 * and reports database failures through a callback. All three fields are final, so every invoke on
 * one instance repeats the same action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.braze.Braze;
import com.braze.enums.Channel;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.models.IBrazeLocation;
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml;
import com.braze.models.inappmessage.MessageButton;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeImageUtils;
import com.braze.support.IntentUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.support.ViewUtils;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.ui.reminders.ReminderListActivity;

import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

public final class BrazeCallLambda implements Provider {

    /**
     * First argument; its type depends on magic, as given by the cast in each case of invoke.
     */
    public final Object field1;
    public final Object field2;

    /**
     * Selector: 0 to 28 pick a specific case, and any other value, negative included, falls to the
     * default.
     */
    public final int magic;


    public BrazeCallLambda(int magic, Object field1, Object field2) {
        this.magic = magic;
        this.field1 = field1;
        this.field2 = field2;
    }

    /**
     * Takes the string first but stores it in field2 and obj in field1, with the selector last, so
     * new BrazeCallLambda("x", o, 9) equals new BrazeCallLambda(9, o, "x").
     */
    public BrazeCallLambda(String str, Object obj, int i) {
        magic = i;
        field2 = str;
        field1 = obj;
    }

    @Override
    public final Object invoke() {
        Object field2 = this.field2;
        Object field1 = this.field1;
        // Each case casts the fields to its callee's parameter types, so a selector paired with
        // the wrong field types fails with ClassCastException. Argument order follows each callee,
        // and cases 6, 7, 9, 23 and 26 to 28 pass field2 first.
        switch (magic) {
            case 0:
                return BackgroundInAppMessagePreparer.a((IInAppMessageZippedAssetHtml) field1, (String) field2);

            case 1:
                return Braze.E((Braze) field1, (Context) field2);

            case 2:
                return Braze.r1((IBrazeLocation) field1, (Braze) field2);

            case 3:
                return BrazeActionParser.j((Channel) field1, (Uri) field2);

            case 4:
                return BrazeImageUtils.b((Uri) field1, (BitmapFactory.Options) field2);

            case 5:
                return BrazeImageUtils.t((URL) field1, (BitmapFactory.Options) field2);

            case 6: {
                String message = (String) field2;
                return BrazeImageUtils.j((Exception) field1, message);
            }

            case 7:
                return BrazePushReceiver.Companion.x((String) field2, (Intent) field1);

            case 8:
                return DefaultBrazeImageLoader.d((Map.Entry) field1, (Uri) field2);

            case 9:
                return DefaultBrazeImageLoader.b((String) field2, (DefaultBrazeImageLoader) field1);

            case 10:
                return IntentUtils.b((ComponentName) field1, (Intent) field2);

            case 11: {
                ConversationPair result = null;
                int i = ReminderListActivity.DEFAULT_MODE;
                ReminderListActivity reminderListActivity = (ReminderListActivity) field1;
                // getClass forces a NullPointerException here if field1 is null, before the data
                // store is touched.
                reminderListActivity.getClass();
                try {
                    // All four queries run inside one try, so an SQLException from any of them
                    // skips building the result.
                    ArrayList timers = ((NoteDataStore)reminderListActivity.appDatabase2).getActiveTimers();
                    ArrayList expiredTimers = ((NoteDataStore)reminderListActivity.appDatabase2).getExpiredTimers();
                    ArrayList alarms = ((NoteDataStore)reminderListActivity.appDatabase2).getActiveAlarms();
                    ArrayList expiredAlarms = ((NoteDataStore)reminderListActivity.appDatabase2).getExpiredAlarms();

                    // Capacity is the sum of both lists so the two addAll calls never grow it, and
                    // active entries come before expired ones: 2 active and 3 expired timers give
                    // a list of 5 with the active ones at indices 0 and 1.
                    ArrayList allTimers = new ArrayList(timers.size() + expiredTimers.size());
                    allTimers.addAll(timers);
                    allTimers.addAll(expiredTimers);

                    ArrayList allAlarms = new ArrayList(alarms.size() + expiredAlarms.size());
                    allAlarms.addAll(alarms);
                    allAlarms.addAll(expiredAlarms);
                    result = new ConversationPair(allTimers, allAlarms);
                } catch (SQLException e) {
                    // On failure the error is logged and handed to the Function1 in field2, and
                    // invoke then returns null instead of a pair.
                    Logger2.logError(e);
                    Function1 onError = (Function1) field2;
                    onError.invoke(e);
                }
                return result;
            }

            case 12:
                return StepData.e((IntRange) field1, (StepData) field2);

            case 13:
                return UriAction.g((Uri) field1, (Bundle) field2);

            case 14:
                return ViewUtils.f((View) field1, (ViewGroup) field2);

            case 15:
                return WebContentUtils.j((File) field1, (String) field2);

            case 16:
                return bo.app.a3.a((Set) field1, (Set) field2);

            case 17:
                return bo.app.a3.a((BrazeList) field1, (bo.app.a3) field2);

            case 18:
                return bo.app.f5.a((BrazeList) field1, (BrazeList) field2);

            case 19:
                return bo.app.gd.a((bo.app.w7) field1, (String) field2);

            case 20:
                return bo.app.h1.a((bo.app.h1) field1, (JSONArray) field2);

            case 21:
                return bo.app.h1.a((bo.app.h1) field1, (bo.app.bc) field2);

            case 22:
                return bo.app.h3.a((bo.app.n3) field1, (bo.app.va) field2);

            case 23:
                return bo.app.hd.a((String) field2, (Map) field1);

            case 24:
                return bo.app.jb.a((bo.app.kb) field1, (bo.app.fb) field2);

            case 25:
                // Cases 25 and the default pass field1 uncast, leaving its type check to the
                // callee.
                return bo.app.l2.a(field1, (JSONArray) field2);

            case 26:
                return bo.app.p0.b((String) field2, (MessageButton) field1);

            case 27:
                return bo.app.p0.b((String) field2, (bo.app.vc) field1);

            case 28:
                return bo.app.p0.b((String) field2, (String[]) field1);

            default:
                return bo.app.p8.a(field1, (KProperty) field2);

        }
    }
}

/*
 * Turns alarm intents into glucose alarm notifications and records what the user does with them.
 * Callers queue intents through enqueueAlarmWork. onHandleWork reads the action and a serialized
 * notification type, then posts a notification, cancels one, or records a tap, swipe-away or
 * dismiss in the shared alarm controller and in analytics. showNotification builds each alarm
 * through createBuilderForType and createNotificationBuilder and attaches PendingIntents to
 * AlarmTrampolineActivity that carry the same action names onHandleWork handles. Every post and
 * cancel uses the tag from notificationTags with id 12, so a new alarm of a type replaces the
 * shown one. The instance fields are refilled at the start of each onHandleWork, and the
 * notification helpers read them, so those helpers must run after that.
 */
package com.torvodor.app.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.app.JobIntentService;
import androidx.core.app.NavUtils;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.AlarmTrampolineActivity;
import com.torvodor.app.ui.help.AlarmTutorialActivity;
import com.torvodor.app.util.SoundFileUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import unnamed.Interactor;
import unnamed.GlucoseInformation;
import unnamed.GlucoseAlarmController;
import unnamed.AlarmsController;
import unnamed.UnitSettings;
import unnamed.NoTrackCrashLogger;
import unnamed.GlucoseSpeech;
import unnamed.Logger2;
import unnamed.TextEditor;
import unnamed.NotificationAction;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import unnamed.NotificationUtils2;
import unnamed.AppComponent;

/**
 * As a JobIntentService, each queued intent reaches onHandleWork on a background thread, one at a
 * time. The public fields are assigned there, not in a constructor, so they stay null until the
 * first piece of work runs.
 */
public class GlucoseAlarmService extends JobIntentService {

    /**
     * These fields are reassigned from App.appComponent on every onHandleWork call.
     * notificationManager posts and cancels, preferences and analytics feed getContentText, and
     * alarmManager gives access to the alarmsController that user actions update.
     */
    public NotificationManager notificationManager;
    public GlucoseAlarmController alarmManager;
    public Interactor preferences;
    public Analytics analytics;
    /**
     * This is passed to GlucoseInformation.applyUserProfile for each received reading before any
     * text is built from it.
     */
    public UnitSettings glucoseRepository;

    /**
     * Maps each type to the tag passed with id 12 to notify and cancel, so each type has its own
     * notification slot. The five types the service handles are all mapped. A type missing from
     * the map would get a null tag from EnumMap.get.
     */
    public static final EnumMap<GlucoseNotificationType, String>
            notificationTags = new EnumMap<>(GlucoseNotificationType.class);

    static {
        notificationTags.put(GlucoseNotificationType.ALARMS_UNAVAILABLE, "AlarmsUnavailable");
        notificationTags.put(GlucoseNotificationType.SIGNAL_LOSS, "SignalLoss");
        notificationTags.put(GlucoseNotificationType.FIX_LOW_GLUCOSE, "FixLowGlucose");
        notificationTags.put(GlucoseNotificationType.LOW_GLUCOSE, "LowGlucose");
        notificationTags.put(GlucoseNotificationType.HIGH_GLUCOSE, "HighGlucose");
    }

    /**
     * JobIntentService expects all work queued for one service class to use the same job id, so
     * every call to enqueueAlarmWork passes this one constant.
     */
    private static final int WORK_ID = 1005;


    /**
     * Logs the intent and its extras, then queues it. For onHandleWork to act, the intent needs a
     * non-null action and a NOTIFICATION_TYPE extra that deserializes; intents without them are
     * dropped silently.
     */
    public static void enqueueAlarmWork(Context context, Intent intent) {
        Logger2.logInfo("adcfsllink-11670 enqueueWork and work is %s and extras are %s", intent, intent.getExtras());
        JobIntentService.enqueueWork(context, GlucoseAlarmService.class, WORK_ID, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        Logger2.logDebug("onHandleWork starting...");
        // These lookups sit outside the try block, so a failure here is not caught by the handler
        // at the end of this method.
        final AppComponent component = App.appComponent;
        notificationManager = (NotificationManager) component.notificationManager.get();
        preferences = (Interactor) component.appStateHolder.get();
        analytics = (Analytics) component.analytics.get();
        glucoseRepository = (UnitSettings) component.sensorEnable.get();
        alarmManager = (GlucoseAlarmController) component.ssmService.get();

        try {
            final String action = intent.getAction();
            // With no action there is nothing to route, so the work ends before any type parsing
            // or logging.
            if (action == null) {
                return;
            }

            // -1 marks a missing extra. deserializeValue can also return null, for example for an
            // unrecognised number, and the null check below covers both cases.
            final int serializedType = intent.getIntExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", -1);
            GlucoseNotificationType type = null;
            if (serializedType != -1) {
                type = GlucoseNotificationType.deserializeValue(serializedType);
            }
            if (type == null) {
                return;
            }
            // The reading is optional. Only ALARM_TRIGGERED uses it, through showNotification and
            // getContentText, which fall back to the dismiss text when it is null.
            GlucoseInformation glucoseInformation = intent.getParcelableExtra("glucose_state_calculator::glucose_information");

            if (glucoseInformation != null) {
                glucoseInformation.applyUserProfile(glucoseRepository);
            }

            // Only intents made by createUserClearedIntent set this to true. Every other action
            // reads the default false, and only the ALARM_CLEARED branch passes it on.
            boolean isUserCleared = intent.getBooleanExtra("com.jaldalin.app.cn.extras.IS_USER_CLEARED", false);
            Logger2.logInfo("Processing " + action + " (" + type.name() + ")");

            switch (action) {
                case "com.jaldalin.app.cn.action.CLEAR_ALARM": {
                    // CLEAR_ALARM only removes the notification. It logs no analytics event and
                    // leaves the alarm controller state unchanged.
                    notificationManager.cancel(notificationTags.get(type), 12);
                    break;
                }
                case "com.jaldalin.app.cn.action.ALARM_TRIGGERED": {
                    showNotification(type, glucoseInformation);
                    break;
                }
                // The three user actions share the cancel and the analytics event, then split by
                // action below. The cancel runs first, so the notification is gone even if a
                // controller call later throws.
                case "com.jaldalin.app.cn.action.ALARM_CLEARED":
                case "com.jaldalin.app.cn.action.ALARM_TAPPED":
                case "com.jaldalin.app.cn.action.ALARM_DISMISSED": {
                    String channel = notificationTags.get(type);
                    notificationManager.cancel(channel, 12);
                    Logger2.logInfo("in alarm_dismissed and intent.getAction is %s, is user cleared %s of type %s", intent.getAction(), isUserCleared, type);
                    // ALARMS_UNAVAILABLE has no case here, so acting on that notification records
                    // no analytics event.
                    switch (type) {
                        case HIGH_GLUCOSE:
                            analytics.createEvent("dismissedHighGlucoseAlarmNotification").log();
                            break;
                        case LOW_GLUCOSE:
                            analytics.createEvent("dismissedLowGlucoseAlarmNotification").log();
                            break;
                        case FIX_LOW_GLUCOSE:
                            analytics.createEvent("dismissedFixLowGlucoseAlarmNotification").log();
                            break;
                        case SIGNAL_LOSS:
                            analytics.createEvent("dismissedSignalLossAlarmNotification").log();
                            break;
                    }
                    // A second switch on the action, because each user action changes the
                    // controller state in a different way.
                    switch (intent.getAction()) {
                        case "com.jaldalin.app.cn.action.ALARM_TAPPED":
                            // One timestamp is shared by presentAlarm, dismissAlarm and
                            // refreshAlarms, so all three work from the same instant.
                            long now = GlucoseAlarmController.currentTime();
                            AlarmsController alarms = alarmManager.alarmsController;
                            // refreshPatch runs before the controller is updated, in both the tap
                            // path and the dismiss path.
                            alarms.refreshPatch();
                            alarms.presentAlarm(type, now, true);
                            switch (type) {
                                case HIGH_GLUCOSE:
                                case LOW_GLUCOSE:
                                    // In streaming mode, tapping a high or low alarm also
                                    // dismisses it at the same instant. Otherwise the tap only
                                    // marks it presented and refreshes. Either way, refreshAlarms
                                    // runs for these two types and not for the others.
                                    if (App.inStreamingMode) {
                                        alarms.dismissAlarm(type, now);
                                    }
                                    alarms.refreshAlarms(now);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "com.jaldalin.app.cn.action.ALARM_DISMISSED":
                            GlucoseAlarmController.currentTime();
                            AlarmsController dismissedAlarms = alarmManager.alarmsController;
                            dismissedAlarms.refreshPatch();
                            // For signal loss, the shared static alarmsState is marked as
                            // user-dismissed with the episode still ongoing and not cleared. This
                            // happens before dismissAlarm and refreshAlarms, so they read the
                            // updated flags.
                            if (type.equals(GlucoseNotificationType.SIGNAL_LOSS)) {
                                AlarmsStateEntity alarmsState = GlucoseAlarmController.alarmsState;
                                alarmsState.isSignalLossAlarmUserDismissed = true;
                                alarmsState.isSignalLossEpisodeOngoing = true;
                                alarmsState.isSignalLossAlarmCleared = false;
                            }
                            long dismissedAt = GlucoseAlarmController.currentTime();
                            dismissedAlarms.dismissAlarm(type, dismissedAt);
                            dismissedAlarms.refreshAlarms(dismissedAt);
                            break;
                        case "com.jaldalin.app.cn.action.ALARM_CLEARED":
                            Logger2.logInfo("ADCFSLLINK-11670 in performWork");
                            // Notifications posted by showNotification use createUserClearedIntent
                            // as their delete intent, so a swipe-away reaches this branch with
                            // isUserCleared set to true.
                            alarmManager.alarmsController.presentAlarm(type, GlucoseAlarmController.currentTime(), isUserCleared);
                            break;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception thrown inside the try is logged and recorded instead of rethrown, so
            // one failing piece of work does not stop later queued work.
            Logger2.logWarning("Exception " + ex.getMessage());
            NoTrackCrashLogger.recordException(ex,  "Exception " + ex.getMessage());
        }
    }

    /**
     * Returns a builder with the alarm icon, priority 4, re-alerting enabled, the shared vibration
     * pattern and a tap target. ALARMS_UNAVAILABLE opens AlarmTutorialActivity on a synthetic back
     * stack. Every other type opens AlarmTrampolineActivity with ALARM_TAPPED and its own
     * serialized type.
     */
    public static TextEditor createNotificationBuilder(Context context, String channel, GlucoseNotificationType type) {
        TextEditor builder = new TextEditor(context, channel);
        builder.notification.icon = R.drawable.ic_stat_notify_alarm_grey;
        builder.priority = 4;
        if (type == GlucoseNotificationType.ALARMS_UNAVAILABLE) {
            Intent notificationIntent = new Intent(context, AlarmTutorialActivity.class);
            List<Intent> mIntents = new ArrayList<>();

            // NEW_TASK is needed because the intent starts an activity from a non-activity
            // context.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
            // An intent built with a class already names its component. resolveActivity is the
            // fallback that would find one from the package manager.
            ComponentName mComponent = notificationIntent.getComponent();
            if (mComponent == null) {
                mComponent = notificationIntent.resolveActivity(context.getPackageManager());
            }
            if (mComponent != null) {
                // Parent activities go in front of the tutorial to form the back stack
                int mInsertIndex = mIntents.size();
                try {
                    // Walks the manifest parent chain upward. Each parent is inserted at the same
                    // index, so the higher ancestor ends up first. For example, if the tutorial's
                    // parent is A and A's parent is B, the list becomes [B, A] before the tutorial
                    // is appended.
                    Intent mainIntent = NavUtils.getParentActivityIntent(context, mComponent);
                    while (mainIntent != null) {
                        mIntents.add(mInsertIndex, mainIntent);
                        mainIntent = NavUtils.getParentActivityIntent(context, mainIntent.getComponent());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The checked NameNotFoundException is rethrown as an
                    // IllegalArgumentException. When this runs inside onHandleWork, the catch-all
                    // there records it.
                    throw new IllegalArgumentException(e);
                }
            }
            // The tutorial goes last, so it is the activity shown. Back navigation then walks the
            // parents in reverse order.
            mIntents.add(notificationIntent);
            if (mIntents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] backStack = mIntents.toArray(new Intent[0]);

            // The root intent is copied before flags are added, so the intent object in the list
            // is not changed. CLEAR_TASK with NEW_TASK makes the launch replace any existing task,
            // and TASK_ON_HOME makes Back from the root return to the home screen.
            backStack[0] = new Intent(backStack[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later tutorial notification updates
            // the extras of the same PendingIntent instead of creating a second one.
            PendingIntent resultPendingIntent = PendingIntent.getActivities(
                    context,
                    0,
                    backStack,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                    null
            );
            builder.contentIntent = resultPendingIntent;
        } else {
            Intent intent = new Intent(context, AlarmTrampolineActivity.class);
            intent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
            intent.setAction("com.jaldalin.app.cn.action.ALARM_TAPPED");
            // Extras are not part of PendingIntent identity, so the request code is the type's
            // serialized value and FLAG_UPDATE_CURRENT only replaces the intent of the same type.
            // FLAG_IMMUTABLE sets the mutability that newer Android versions require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, type.getSerializedValue(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.contentIntent = pendingIntent;
        }
        // Passing false clears ONLY_ALERT_ONCE, so posting the same tag and id again sounds and
        // vibrates again. For ALARMS_UNAVAILABLE, showNotification sets the flag back on.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.notification.vibrate = NotificationUtils2.VIBRATION_PATTERN;
        return builder;
    }

    /**
     * Used as the delete intent of every notification posted by showNotification. It carries
     * ALARM_CLEARED with IS_USER_CLEARED set to true. It shares its request code with the tap and
     * dismiss intents of the same type, but the actions differ, so Android keeps them as separate
     * PendingIntents.
     */
    public static PendingIntent createUserClearedIntent(Context context, GlucoseNotificationType type) {
        Logger2.logWarning("Creating user cleared intent");
        Intent intent = new Intent(context, AlarmTrampolineActivity.class);
        intent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
        intent.putExtra("com.jaldalin.app.cn.extras.IS_USER_CLEARED", true);
        intent.setAction("com.jaldalin.app.cn.action.ALARM_CLEARED");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, type.getSerializedValue(), intent, flags);
    }

    /**
     * Used as the dismiss action button for the four alarm types. It carries ALARM_DISMISSED,
     * which onHandleWork turns into dismissAlarm and refreshAlarms.
     */
    public static PendingIntent createDismissIntent(Context context, GlucoseNotificationType type) {
        Intent intent = new Intent(context, AlarmTrampolineActivity.class);
        intent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", type.getSerializedValue());
        intent.setAction("com.jaldalin.app.cn.action.ALARM_DISMISSED");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, type.getSerializedValue(), intent, flags);
    }

    /**
     * Picks the channel passed to createNotificationBuilder. FIX_LOW_GLUCOSE uses the fixed-low
     * channel only while settings.fixLowAlarmEnabled is true, and the low channel otherwise.
     * showNotification later assigns channelId directly for the four alarm types, but not for
     * ALARMS_UNAVAILABLE.
     */
    public final TextEditor createBuilderForType(Context context, GlucoseNotificationType type) {
        String channel;
        switch (type) {
            case HIGH_GLUCOSE:
                channel = "highGlucoseAlarmChannelId";
                break;

            case LOW_GLUCOSE:
                channel = "lowGlucoseAlarmChannelId";
                break;

            case FIX_LOW_GLUCOSE:
                channel = GlucoseAlarmController.settings.fixLowAlarmEnabled
                        ? "fixedLowGlucoseAlarmChannelId"
                        : "lowGlucoseAlarmChannelId";
                break;

            case SIGNAL_LOSS:
                channel = "signalLossAlarmChannelId";
                break;

            case ALARMS_UNAVAILABLE:
                channel = "errorsChannelId";
                break;

            // Any enum value without its own case falls back to the reminders channel.
            default:
                channel = "scheduledRemindersChannelId";
                break;
        }
        return createNotificationBuilder(context, channel, type);
    }


    /**
     * The title is the resource string followed by two spaces and a warning sign. showNotification
     * passes it through TextEditor.limitCharSequence.
     */
    public final SpannableString getContentTitle(int resId) {
        final String title = getString(resId) + "  ⚠️" ;
        SpannableString contentTitle = new SpannableString(title);
        Logger2.logDebug("contentTitle=%s", contentTitle);
        return contentTitle;
    }

    /**
     * Builds the notification body in one of three forms: spoken text when text-to-speech is on,
     * value plus message when out of range, or value, unit and trend arrow otherwise. It needs
     * both a reading and App.inStreamingMode; otherwise it returns the dismiss string. It reads
     * the analytics and preferences fields, so it must run after onHandleWork sets them.
     */
    public final SpannableString getContentText(GlucoseInformation glucoseInfo) {
        String trendSymbol = "";
        SpannableString contentText = null;


        if (glucoseInfo != null && App.inStreamingMode) {
            Logger2.logDebug("getContentText.glucoseInfo=%s", glucoseInfo.toString());
            // Every call records the current text-to-speech setting as an analytics user property
            // before the body is built.
            analytics.setUserProperty("text_to_speech", Boolean.toString(TextToSpeechEnable.isTtsEnabled(preferences)));
            Context context = getApplicationContext();
            boolean ttsEnabled = TextToSpeechEnable.isTtsEnabled(preferences);
            GlucoseState state = glucoseInfo.getGlucoseState();
            Spanned glucoseText = glucoseInfo.formatGlucose(context, state);
            SensorGlucose sensorGlucose = glucoseInfo.sensorGlucose;
            String checkBgMessage;
            // A non-actionable reading adds the check-BG message to every format. An actionable
            // one adds an empty string.
            if (sensorGlucose.isNonActionable()) {
                checkBgMessage = context.getString(R.string.check_bg_message_title);
            } else {
                checkBgMessage = "";
            }
            TrendArrow trendArrow = glucoseInfo.trendArrow;
            // With text-to-speech on, the spoken wording replaces the visual format entirely. The
            // check-BG message is appended after " - " only when it is not blank.
            if (ttsEnabled) {
                Resources resources = context.getResources();
                String spokenText = GlucoseSpeech.spokenText(resources, sensorGlucose.getGlucoseValue(), glucoseInfo.glucoseUnit, trendArrow);
                if (!checkBgMessage.trim().isEmpty()) {
                    spokenText = spokenText + " - " + checkBgMessage;
                }
                Logger2.logDebug("Spoken text [" + spokenText + "]");
                contentText = new SpannableString(spokenText);
            } else if (state.isOutOfRange()) {
                contentText = new SpannableString(glucoseText + "  " + checkBgMessage);
            } else {
                String unitText = glucoseInfo.glucoseUnit.toString(context);
                // Each trend maps to a Unicode arrow padded with spaces. NOT_DETERMINED keeps the
                // empty string. For a stable actionable reading, the text is the value, a space,
                // the unit, a space, " → ", a space and an empty message.
                switch (trendArrow) {
                    case NOT_DETERMINED:
                        break;
                    case FALLING_QUICKLY:
                        trendSymbol = " \u2193 ";
                        break;
                    case FALLING:
                        trendSymbol = " \u2198 ";
                        break;
                    case STABLE:
                        trendSymbol = " \u2192 ";
                        break;
                    case RISING:
                        trendSymbol = " \u2197 ";
                        break;
                    case RISING_QUICKLY:
                        trendSymbol = " \u2191 ";
                        break;
                }
                contentText = new SpannableString(glucoseText + " " + unitText + " " + trendSymbol + " " + checkBgMessage);
            }

        } else {
            // When there is no reading or streaming is off, the body is the dismiss string. If no
            // context is available, an empty string is used instead, so this method never returns
            // null.
            Logger2.logWarning("getContentText glucoseInfo null");
            Context context = this.getApplicationContext();
            String message = null;
            if (context != null) {
                message = context.getString(R.string.dismiss_alarm);
            }
            contentText = new SpannableString(message != null ? message : "");
        }
        return contentText;
    }


    /**
     * Builds one notification for the given type and posts it. Each of the four alarm types gets a
     * dismiss action, a delete intent, a tone and the shared group key. ALARMS_UNAVAILABLE gets
     * only a delete intent and the error sound.
     */
    public final void showNotification(GlucoseNotificationType type, GlucoseInformation glucoseInformation) {
        Notification notification = null;

        switch (type) {
            case HIGH_GLUCOSE:
                String packageName = getPackageName();
                Uri soundUri;
                // A tone setting of 0 selects the bundled high-glucose sound. Any other value uses
                // the system default notification sound.
                if (GlucoseAlarmController.settings.highAlarmTone == 0) {
                    soundUri = SoundFileUtils.getHighGlucoseSoundUri(packageName);
                } else {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                PendingIntent clearIntent = GlucoseAlarmService.createUserClearedIntent(this, type);
                PendingIntent dismissIntent = GlucoseAlarmService.createDismissIntent(this, type);
                String dismissLabel = getString(R.string.dismiss_3d);
                IconCompat dismissIcon = IconCompat.createWithResource(this, R.drawable.delete_icon);
                Bundle actionExtras = new Bundle();
                CharSequence dismissTitle = TextEditor.limitCharSequence(dismissLabel);
                // Both input lists are empty, so the ternaries below pass null for both
                // RemoteInput arrays. The dismiss action therefore takes no reply input.
                ArrayList<RemoteInput> dataOnlyInputs = new ArrayList<>();
                ArrayList<RemoteInput> textInputs = new ArrayList<>();
                RemoteInput[] dataOnlyInputArray = dataOnlyInputs.isEmpty() ? null : dataOnlyInputs.toArray(new RemoteInput[dataOnlyInputs.size()]);
                RemoteInput[] textInputArray = !textInputs.isEmpty() ? textInputs.toArray(new RemoteInput[textInputs.size()]) : null;
                NotificationAction action = new NotificationAction(dismissIcon, dismissTitle, dismissIntent, actionExtras,
                        textInputArray, dataOnlyInputArray, true, 0, true, false, false);

                TextEditor highGlucoseAlarmBuilder = createBuilderForType(this, GlucoseNotificationType.HIGH_GLUCOSE);
                // Swiping the notification away fires ALARM_CLEARED through the activity from
                // createUserClearedIntent.
                highGlucoseAlarmBuilder.notification.deleteIntent = clearIntent;
                highGlucoseAlarmBuilder.setContentTitle(getString(R.string.alarm_high_glucose));
                // contentTitle is assigned directly after setContentTitle, so the limited title
                // with the warning suffix is the one the notification uses.
                highGlucoseAlarmBuilder.contentTitle = TextEditor.limitCharSequence(getContentTitle(R.string.alarm_high_glucose));
                highGlucoseAlarmBuilder.setContentText(getContentText(glucoseInformation));
                // Auto-cancel removes the notification when its content is tapped. The tap also
                // sends ALARM_TAPPED, whose handling cancels the same tag and id again.
                highGlucoseAlarmBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                highGlucoseAlarmBuilder.priority = 4;
                highGlucoseAlarmBuilder.setSound(soundUri);
                highGlucoseAlarmBuilder.actions.add(action);
                // The four alarm types share this group key. ALARMS_UNAVAILABLE uses the errors
                // group instead.
                highGlucoseAlarmBuilder.groupKey = "alarmsChannelId";
                highGlucoseAlarmBuilder.channelId = "highGlucoseAlarmChannelId";

                notification = highGlucoseAlarmBuilder.build();
                break;
            // Same construction as the high alarm, with low-glucose strings, the low tone setting
            // and the low channel.
            case LOW_GLUCOSE:
                clearIntent = GlucoseAlarmService.createUserClearedIntent(this, GlucoseNotificationType.LOW_GLUCOSE);
                dismissIntent = GlucoseAlarmService.createDismissIntent(this, GlucoseNotificationType.LOW_GLUCOSE);
                dismissLabel = getString(R.string.dismiss_3d);
                dismissIcon = IconCompat.createWithResource(this, R.drawable.delete_icon);
                actionExtras = new Bundle();
                dismissTitle = TextEditor.limitCharSequence(dismissLabel);
                dataOnlyInputs = new ArrayList<>();
                textInputs = new ArrayList<>();
                dataOnlyInputArray = dataOnlyInputs.isEmpty() ? null : dataOnlyInputs.toArray(new RemoteInput[dataOnlyInputs.size()]);
                textInputArray = !textInputs.isEmpty() ? textInputs.toArray(new RemoteInput[textInputs.size()]) : null;
                action = new NotificationAction(dismissIcon, dismissTitle, dismissIntent, actionExtras,
                        textInputArray, dataOnlyInputArray, true, 0, true, false, false);
                packageName = getPackageName();
                // lowAlarmTone 0 selects the bundled low sound. Any other value uses the default
                // notification sound.
                if (GlucoseAlarmController.settings.lowAlarmTone == 0) {
                    soundUri = SoundFileUtils.getLowGlucoseSoundUri(packageName);
                } else {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                TextEditor lowGlucoseAlarmBuilder = createBuilderForType(this, GlucoseNotificationType.LOW_GLUCOSE);
                lowGlucoseAlarmBuilder.notification.deleteIntent = clearIntent;
                lowGlucoseAlarmBuilder.setContentTitle(getString(R.string.alarm_low_glucose));
                lowGlucoseAlarmBuilder.contentTitle = TextEditor.limitCharSequence(getContentTitle(R.string.alarm_low_glucose));
                lowGlucoseAlarmBuilder.setContentText(getContentText(glucoseInformation));
                lowGlucoseAlarmBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                lowGlucoseAlarmBuilder.priority = 4;
                lowGlucoseAlarmBuilder.setSound(soundUri);
                lowGlucoseAlarmBuilder.actions.add(action);
                lowGlucoseAlarmBuilder.groupKey = "alarmsChannelId";
                lowGlucoseAlarmBuilder.channelId = "lowGlucoseAlarmChannelId";
                notification = lowGlucoseAlarmBuilder.build();
                break;
            // Built like the low alarm, with two differences: a tone setting other than 0 falls
            // back to the system alarm sound instead of the notification sound, and the tone
            // choice reads lowAlarmTone.
            case FIX_LOW_GLUCOSE:
                clearIntent = GlucoseAlarmService.createUserClearedIntent(this, type);
                dismissIntent = GlucoseAlarmService.createDismissIntent(this, type);
                dismissLabel = getString(R.string.dismiss_3d);
                dismissIcon = IconCompat.createWithResource(this, R.drawable.delete_icon);
                actionExtras = new Bundle();
                dismissTitle = TextEditor.limitCharSequence(dismissLabel);
                dataOnlyInputs = new ArrayList<>();
                textInputs = new ArrayList<>();
                dataOnlyInputArray = dataOnlyInputs.isEmpty() ? null : dataOnlyInputs.toArray(new RemoteInput[dataOnlyInputs.size()]);
                textInputArray = !textInputs.isEmpty() ? textInputs.toArray(new RemoteInput[textInputs.size()]) : null;
                action = new NotificationAction(dismissIcon, dismissTitle, dismissIntent, actionExtras,
                        textInputArray, dataOnlyInputArray, true, 0, true, false, false);
                packageName = getPackageName();
                // The fixed-low alarm reads the low alarm's tone setting and has no tone setting
                // of its own.
                if (GlucoseAlarmController.settings.lowAlarmTone == 0) {
                    soundUri = SoundFileUtils.getFixedLowGlucoseSoundUri(packageName);
                } else {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                }
                TextEditor fixLowAlarmBuilder = createBuilderForType(this, GlucoseNotificationType.FIX_LOW_GLUCOSE);
                fixLowAlarmBuilder.notification.deleteIntent = clearIntent;
                fixLowAlarmBuilder.setContentTitle(getString(R.string.alarm_serious_low_glucose));
                fixLowAlarmBuilder.contentTitle = TextEditor.limitCharSequence(getContentTitle(R.string.alarm_serious_low_glucose));
                fixLowAlarmBuilder.setContentText(getContentText(glucoseInformation));
                fixLowAlarmBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                fixLowAlarmBuilder.priority = 4;
                fixLowAlarmBuilder.setSound(soundUri);
                fixLowAlarmBuilder.actions.add(action);
                fixLowAlarmBuilder.groupKey = "alarmsChannelId";
                // This channel is used whatever fixLowAlarmEnabled chose in createBuilderForType.
                fixLowAlarmBuilder.channelId = "fixedLowGlucoseAlarmChannelId";
                notification = fixLowAlarmBuilder.build();
                break;

            // Signal loss carries no glucose value. Its body is a fixed string instead of the
            // result of getContentText.
            case SIGNAL_LOSS:
                clearIntent = GlucoseAlarmService.createUserClearedIntent(this, type);
                dismissIntent = GlucoseAlarmService.createDismissIntent(this, type);
                dismissLabel = getString(R.string.dismiss_3d);
                dismissIcon = IconCompat.createWithResource(this, R.drawable.delete_icon);
                actionExtras = new Bundle();
                dismissTitle = TextEditor.limitCharSequence(dismissLabel);
                dataOnlyInputs = new ArrayList<>();
                textInputs = new ArrayList<>();
                dataOnlyInputArray = dataOnlyInputs.isEmpty() ? null : dataOnlyInputs.toArray(new RemoteInput[dataOnlyInputs.size()]);
                textInputArray = !textInputs.isEmpty() ? textInputs.toArray(new RemoteInput[textInputs.size()]) : null;
                action = new NotificationAction(dismissIcon, dismissTitle, dismissIntent, actionExtras,
                        textInputArray, dataOnlyInputArray, true, 0, true, false, false);
                packageName = getPackageName();
                if (GlucoseAlarmController.settings.signalLossAlarmTone == 0) {
                    soundUri = SoundFileUtils.getSignalLossSoundUri(packageName);
                } else {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                TextEditor signalLossBuilder = createBuilderForType(this, GlucoseNotificationType.SIGNAL_LOSS);
                signalLossBuilder.notification.deleteIntent = clearIntent;

                signalLossBuilder.setContentTitle(getString(R.string.alarm_signal_loss));
                // The visible title comes from signal_loss_title plus the warning suffix, which
                // replaces the alarm_signal_loss text set just above.
                signalLossBuilder.contentTitle = TextEditor.limitCharSequence(getString(R.string.signal_loss_title) + "  ⚠️");
                signalLossBuilder.setContentText(getString(R.string.signal_loss_msg));
                signalLossBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                signalLossBuilder.priority = 4;
                signalLossBuilder.actions.add(action);
                signalLossBuilder.setSound(soundUri);
                signalLossBuilder.groupKey = "alarmsChannelId";
                signalLossBuilder.channelId = "signalLossAlarmChannelId";
                // Replaces the grey alarm icon set in createNotificationBuilder.
                signalLossBuilder.notification.icon = R.drawable.ic_stat_notify_unavailable_grey_red;
                notification = signalLossBuilder.build();
                break;
            // This is the only type without a dismiss action or a user tone choice: it always
            // plays the error sound. Its tap target is the tutorial back stack built in
            // createNotificationBuilder. No channelId is assigned here, so it keeps the errors
            // channel chosen by createBuilderForType.
            case ALARMS_UNAVAILABLE:
                clearIntent = GlucoseAlarmService.createUserClearedIntent(this, type);
                soundUri = SoundFileUtils.getErrorSoundUri(getPackageName());
                TextEditor alarmsUnavailableBuilder = createBuilderForType(this, GlucoseNotificationType.ALARMS_UNAVAILABLE);
                alarmsUnavailableBuilder.notification.deleteIntent = clearIntent;
                alarmsUnavailableBuilder.setContentTitle(getString(R.string.alarms_unavailable_title));
                alarmsUnavailableBuilder.contentTitle = TextEditor.limitCharSequence(getString(R.string.alarms_unavailable_title) + "  ⚠️");
                alarmsUnavailableBuilder.setContentText(getString(R.string.alarms_unavailable_msg7));
                alarmsUnavailableBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                alarmsUnavailableBuilder.priority = 4;
                alarmsUnavailableBuilder.setSound(soundUri);
                alarmsUnavailableBuilder.notification.icon = R.drawable.ic_stat_notify_unavailable_grey;
                alarmsUnavailableBuilder.groupKey = "errorsChannelId";
                // Turning ONLY_ALERT_ONCE back on means posting this notification again while it
                // is still shown updates it without sounding again.
                alarmsUnavailableBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                notification = alarmsUnavailableBuilder.build();

                break;
        }
        // Posting under the type's tag with id 12 replaces any notification of the same type. The
        // same pair is what CLEAR_ALARM and the user actions cancel in onHandleWork.
        notificationManager.notify(notificationTags.get(type), 12, notification);

    }

}

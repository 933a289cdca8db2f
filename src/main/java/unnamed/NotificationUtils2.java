/*
 * Builds and maintains the app's Android notification channels for glucose alarms, signal loss,
 * errors, reminders and sensor status, and reports how a channel's settings and the ringer mode
 * affect whether an alert can be heard. Channels are either created in one batch, or reconciled
 * against a fixed list of seven ids, which deletes unknown channels and recreates missing ones.
 * Whether alarm channels exist depends on the country configuration and the fixed-low setting at
 * the time of the call. The rest is a set of unrelated static helpers: Kotlin reflection support
 * for inline-class unboxing, okio socket and buffer wrappers, blocking waits on a completion task,
 * and a Myers list diff. The instance members behave according to `kind` and casts of `this`, so
 * each one only works on the subclass it was written for.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.util.SoundFileUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerImpl;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * An abstract base shared by several implementations: statics are usable without an instance,
 * while instance overrides cast `this` to one concrete subclass and throw ClassCastException on
 * any other.
 */
public abstract class NotificationUtils2 implements eQ0, WN0 {
    /**
     * Legacy channel id: it is not among the seven ids kept by syncChannels, and createAllChannels
     * deletes it explicitly.
     */
    public static final String ALARMS_CHANNEL_ID = "alarmsChannelId";
    public static final String ERRORS_CHANNEL_ID = "errorsChannelId";
    public static final String FIXED_LOW_GLUCOSE_ALARM_CHANNEL_ID = "fixedLowGlucoseAlarmChannelId";
    public static final String HIGH_GLUCOSE_ALARM_CHANNEL_ID = "highGlucoseAlarmChannelId";
    public static final String LOW_GLUCOSE_ALARM_CHANNEL_ID = "lowGlucoseAlarmChannelId";
    public static final String SCHEDULED_REMINDERS_CHANNEL_ID = "scheduledRemindersChannelId";
    public static final String SENSOR_STATUS_CHANNEL_ID = "sensorStatusChannelId";
    public static final String SIGNAL_LOSS_ALARM_CHANNEL_ID = "signalLossAlarmChannelId";
    public static TypeCheckerContext callback;
    public static AppEventHandler instance;
    public static boolean initialized;
    /**
     * Orders the diagonals that computeDiff collects before they are passed on.
     */
    public static final ItemComparator SORT_ORDER = new ItemComparator(6);
    /**
     * Android vibration timing in milliseconds: no initial delay, vibrate 400, pause 200, vibrate
     * 400.
     */
    public static final long[] VIBRATION_PATTERN = {0L, 400L, 200L, 400L};
    public static final ZeroIndexTag DEFAULT_BUFFER = new ZeroIndexTag(9);
    // Selects which of the merged implementations this instance represents.
    public final int kind;

    /**
     * The value passed here is later checked by toString, where only 12 switches to describe().
     */
    public NotificationUtils2(int i) {
        this.kind = i;
    }

    /**
     * High-importance alarm channel; its sound URI comes from the package name, and
     * configureChannel applies the shared alarm settings, including bypassing Do Not Disturb.
     */
    public static NotificationChannel createLowGlucoseChannel(Context context) {
        String string = context.getString(R.string.alarm_low_glucose);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.alarm_low_glucose)");
        NotificationChannel notificationChannel = new NotificationChannel(LOW_GLUCOSE_ALARM_CHANNEL_ID, string, 4);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        configureChannel(notificationChannel, SoundFileUtils.getLowGlucoseSoundUri(packageName));
        return notificationChannel;
    }

    public static NotificationChannel createSignalLossChannel(Context context) {
        String string = context.getString(R.string.alarm_signal_loss);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.alarm_signal_loss)");
        NotificationChannel notificationChannel = new NotificationChannel(SIGNAL_LOSS_ALARM_CHANNEL_ID, string, 4);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        configureChannel(notificationChannel, SoundFileUtils.getSignalLossSoundUri(packageName));
        return notificationChannel;
    }

    /**
     * The arity is the size of the caller's parameter-type list, so a bound receiver or any extra
     * leading argument counts as well.
     */
    public static final int arity(Caller<?> caller) {
        Intrinsics.checkNotNullParameter(caller, "<this>");
        return caller.getParameterTypes().size();
    }

    /**
     * Maps by position, not by name: ordinals 1 to 27 each pick one constant, while ordinal 0 and
     * anything above 27 fall back to up0.defaultType.
     */
    public static ED mapType(CD type) {
        switch (type.ordinal()) {
            case 1:
                return up0.b;
            case 2:
                return up0.c;
            case 3:
                return up0.d;
            case 4:
                return up0.e;
            case 5:
                return up0.f;
            case 6:
                return up0.g;
            case 7:
                return up0.h;
            case 8:
                return up0.i;
            case 9:
                return up0.j;
            case 10:
                return up0.k;
            case 11:
                return up0.l;
            case 12:
                return up0.m;
            case 13:
                return up0.n;
            case 14:
                return up0.o;
            case 15:
                return up0.p;
            case 16:
                return up0.q;
            case 17:
                return up0.r;
            case 18:
                return up0.s;
            case 19:
                return up0.t;
            case 20:
                return up0.u;
            case 21:
                return up0.v;
            case 22:
                return up0.w;
            case 23:
                return up0.x;
            case 24:
                return up0.y;
            case 25:
                return up0.z;
            case 26:
                return up0.A;
            case 27:
                return up0.B;
            default:
                return up0.defaultType;
        }
    }

    /**
     * Picks the receiver type in this order: the extension receiver; for a constructor, the
     * dispatch receiver; for any other member with a dispatch receiver, the containing class's
     * default type. It returns null for a top-level non-extension callable, or when the container
     * is not a class.
     */
    public static final KotlinType typeOfDescriptor(CallableMemberDescriptor descriptor) {
        ReceiverParameterDescriptor receiver = descriptor.getExtensionReceiverParameter();
        ReceiverParameterDescriptor ownerReceiver = descriptor.getDispatchReceiverParameter();
        KotlinType type;
        if (receiver != null) {
            type = receiver.getType();
        } else {
            if (ownerReceiver != null) {
                if (descriptor instanceof ConstructorDescriptor) {
                    return ownerReceiver.getType();
                }
                DeclarationDescriptor container = descriptor.getContainingDeclaration();
                ClassDescriptor classDescriptor;
                if (container instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) container;
                } else {
                    classDescriptor = null;
                }
                if (classDescriptor != null) {
                    return classDescriptor.getDefaultType();
                }
            }
            type = null;
        }
        return type;
    }

    /**
     * Looks up the declared no-argument method named "unbox-impl" on the given class; a null
     * parameter-type array counts as no parameters in Java reflection. If it is missing, the error
     * names both the class and the descriptor being called.
     */
    public static final Method getUnboxMethod(Class clazz, CallableMemberDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        try {
            Method method = clazz.getDeclaredMethod("unbox-impl", null);
            Intrinsics.checkNotNullExpressionValue(method, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return method;
        } catch (NoSuchMethodException unused) {
            throw new KotlinReflectionInternalError("No unbox method found in inline class: " + clazz + " (calling " + descriptor + ")");
        }
    }

    /**
     * Collects every channel first and registers them in one createNotificationChannels call; when
     * the manager is null, nothing is created or deleted. For a channel id that already exists,
     * Android keeps the settings the user has changed.
     */
    public static final void createAllChannels(NotificationManager manager, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<NotificationChannel> arrayList = new ArrayList<>();
        // These three helpers add their channel to the list themselves, so their return values are
        // not needed here.
        createErrorsChannel(arrayList, context);
        createSensorStatusChannel(arrayList, context);
        createScheduledRemindersChannel(arrayList, context);
        AppSetting appSetting = AppSetting.EnableAlarms;
        // The low, high and signal-loss alarm channels are added only when the country
        // configuration enables alarms, and fixed-low also needs its own setting, so with alarms
        // off none of the four is created.
        if (App.countryConfig.isEnabled(appSetting)) {
            arrayList.addAll(Oq.f0(new NotificationChannel[]{createLowGlucoseChannel(context), createHighGlucoseChannel(context), createSignalLossChannel(context)}));
            if (DoseFormatter.isFixedLowEnabled(context)) {
                arrayList.add(createFixedLowChannel(context));
            }
        }
        if (manager != null) {
            manager.createNotificationChannels(arrayList);
        }
        // Runs after creation so the legacy alarms channel is removed only when present; it is
        // skipped when the manager is null.
        if ((manager != null ? manager.getNotificationChannel(ALARMS_CHANNEL_ID) : null) != null) {
            manager.deleteNotificationChannel(ALARMS_CHANNEL_ID);
        }
    }

    /**
     * Two passes: first delete every channel whose id is not one of the seven expected ids, then
     * re-read the channels and create each expected id that is still missing. With a null manager,
     * the actual list stays null and nothing is created, only logged.
     */
    public static final void syncChannels(NotificationManager notificationManager, Context context) {
        ArrayList arrayList;
        List<String> listOf = Oq.f0(new String[]{"errorsChannelId", SCHEDULED_REMINDERS_CHANNEL_ID, SENSOR_STATUS_CHANNEL_ID, FIXED_LOW_GLUCOSE_ALARM_CHANNEL_ID, LOW_GLUCOSE_ALARM_CHANNEL_ID, HIGH_GLUCOSE_ALARM_CHANNEL_ID, SIGNAL_LOSS_ALARM_CHANNEL_ID});
        if (notificationManager != null) {
            Logger2.debug("[Notif] Deleting outdated notification channels...");
            List listOf2 = Oq.f0(new String[]{"errorsChannelId", SCHEDULED_REMINDERS_CHANNEL_ID, SENSOR_STATUS_CHANNEL_ID, FIXED_LOW_GLUCOSE_ALARM_CHANNEL_ID, LOW_GLUCOSE_ALARM_CHANNEL_ID, HIGH_GLUCOSE_ALARM_CHANNEL_ID, SIGNAL_LOSS_ALARM_CHANNEL_ID});
            List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
            Intrinsics.checkNotNullExpressionValue(notificationChannels, "nm.notificationChannels");
            // A channel the user has customised is deleted as well when its id is not in the list,
            // so renaming an id here removes the old channel and its settings.
            for (NotificationChannel notificationChannel : notificationChannels) {
                String id = notificationChannel.getId();
                if (!listOf2.contains(id)) {
                    Logger2.debug(StringUtils3.surround("[Notif] Channel ", id, " seems to be outdated. Deleting it..."));
                    notificationManager.deleteNotificationChannel(id);
                }
            }
        }
        // Read again after the deletions, so the missing-id check sees the current set.
        List<NotificationChannel> notificationChannels2 = notificationManager != null ? notificationManager.getNotificationChannels() : null;
        if (notificationChannels2 != null) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(notificationChannels2, 10));
            for (NotificationChannel notificationChannel2 : notificationChannels2) {
                arrayList2.add(notificationChannel2.getId());
            }
            arrayList = arrayList2;
        } else {
            arrayList = null;
        }
        int size = listOf.size();
        Logger2.info("Expected Channel IDs: " + listOf + "; Count = " + size);
        Integer valueOf = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        Logger2.info("Actual Channel IDs: " + arrayList + "; Count = " + valueOf);
        for (String str : listOf) {
            Logger2.info(StringUtils3.concat("Current expected NC ID: ", str));
            // When the actual list is non-null, the manager is non-null too, so the create calls
            // below cannot hit a null manager.
            if (arrayList != null && !arrayList.contains(str)) {
                Logger2.info("Doesn't exist, creating.");
                // With a null context nothing is created, yet the "Create NC" log below still
                // runs; the same happens for an alarm id while alarms are disabled.
                if (context != null) {
                    AppSetting appSetting = AppSetting.EnableAlarms;
                    boolean alarmsEnabled = App.countryConfig.isEnabled(appSetting);
                    Logger2.info(StringUtils3.concat("Notification Channel ID to create: ", str));
                    Logger2.info("Are alarms enabled? " + alarmsEnabled);
                    // Each expected id is compared against every alarm id, but a channel is
                    // created only for the one that matches; fixed-low additionally requires its
                    // own setting.
                    if (alarmsEnabled) {
                        Logger2.info("Potentially creating an alarms notification channel.");
                        if (Intrinsics.areEqual(str, LOW_GLUCOSE_ALARM_CHANNEL_ID)) {
                            notificationManager.createNotificationChannel(createLowGlucoseChannel(context));
                        }
                        if (Intrinsics.areEqual(str, HIGH_GLUCOSE_ALARM_CHANNEL_ID)) {
                            notificationManager.createNotificationChannel(createHighGlucoseChannel(context));
                        }
                        if (Intrinsics.areEqual(str, SIGNAL_LOSS_ALARM_CHANNEL_ID)) {
                            notificationManager.createNotificationChannel(createSignalLossChannel(context));
                        }
                        if (DoseFormatter.isFixedLowEnabled(context)) {
                            Logger2.info("Fixed Low is enabled.");
                            if (Intrinsics.areEqual(str, FIXED_LOW_GLUCOSE_ALARM_CHANNEL_ID)) {
                                notificationManager.createNotificationChannel(createFixedLowChannel(context));
                            }
                        }
                    }
                    // Passing null as the list makes the helper just return the channel without
                    // collecting it.
                    if (Intrinsics.areEqual(str, "errorsChannelId")) {
                        notificationManager.createNotificationChannel(createErrorsChannel(null, context));
                    }
                    if (Intrinsics.areEqual(str, SCHEDULED_REMINDERS_CHANNEL_ID)) {
                        notificationManager.createNotificationChannel(createScheduledRemindersChannel(null, context));
                    }
                    if (Intrinsics.areEqual(str, SENSOR_STATUS_CHANNEL_ID)) {
                        notificationManager.createNotificationChannel(createSensorStatusChannel(null, context));
                    }
                }
                Logger2.info(StringUtils3.concat("Create NC with ID ", str));
            } else {
                Logger2.info("NC exists, not creating again.");
            }
        }
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed" (matched
     * case-sensitively); a message alone, without a cause, gives false.
     */
    public static final boolean isGetsocknameError(AssertionError error) {
        Logger logger = Logger.getLogger("okio.Okio");
        Throwable cause = error.getCause();
        boolean result = false;
        if (cause != null) {
            String message = error.getMessage();
            if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns a fixed-size list backed by the array, so a write through either one shows in the
     * other.
     */
    public static final List wrapArray(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return ArraysKt.asList(objArr);
    }

    /**
     * Gives an immutable one-element list; a null element is allowed.
     */
    public static List singletonListOf(Object o) {
        List singletonList = Collections.singletonList(o);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Blank or null input returns null, as does any text that is not a full major.minor.patch with
     * an optional "-suffix".
     */
    public static ApiVersion parseVersion(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            // The minor and patch groups are not optional, so "1.2.3-beta" gives major 1, minor 2,
            // patch 3 and description "beta", while "1.2" does not match. A digit run too long for
            // an int makes parseInt throw NumberFormatException.
            Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str);
            if (!matcher.matches()) {
                return null;
            }
            String group = matcher.group(1);
            Integer major;
            if (group == null) {
                major = null;
            } else {
                major = Integer.parseInt(group);
            }
            if (major == null) {
                return null;
            }
            int intValue = major;
            String group2 = matcher.group(2);
            Integer minor;
            if (group2 == null) {
                minor = null;
            } else {
                minor = Integer.parseInt(group2);
            }
            if (minor == null) {
                return null;
            }
            int intValue2 = minor;
            String group3 = matcher.group(3);
            Integer patch;
            if (group3 == null) {
                patch = null;
            } else {
                patch = Integer.parseInt(group3);
            }
            if (patch == null) {
                return null;
            }
            int intValue3 = patch;
            String description;
            // Without a suffix, the description is empty rather than null; note that it is passed
            // to ApiVersion before the three numbers.
            if (matcher.group(4) != null) {
                description = matcher.group(4);
            } else {
                description = "";
            }
            Intrinsics.checkNotNullExpressionValue(description, "description");
            return new ApiVersion(description, intValue, intValue2, intValue3);
        }
        return null;
    }

    public static final void checkFrame(Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "frame");
    }

    /**
     * Shared alarm setup: lights on, no badge, sound with notification audio attributes, Do Not
     * Disturb bypassed, the common vibration pattern, and public lock-screen visibility (1 is
     * VISIBILITY_PUBLIC).
     */
    public static void configureChannel(NotificationChannel channel, Uri alarmSound) {
        channel.enableLights(true);
        channel.setShowBadge(false);
        channel.setSound(alarmSound, createAlarmAudioAttributes());
        // The errors, reminders and sensor-status channels do not make this call, so only the
        // channels configured here bypass Do Not Disturb.
        channel.setBypassDnd(true);
        channel.setVibrationPattern(VIBRATION_PATTERN);
        channel.setLightColor(android.R.color.holo_red_light);
        channel.setLockscreenVisibility(1);
    }

    public static final Sink newSocketWriter(Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        // okio's socket sink: the socket's output stream under a timeout that closes the socket.
        return Okio.sink(socket);
    }

    public static final Source newSocketReader(Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        // okio's socket source: the socket's input stream under a timeout that closes the socket.
        return Okio.source(socket);
    }

    /**
     * Strips a dotted prefix. For example, a.b.c relative to a.b gives c, and a.b relative to a.b
     * gives the root; a root prefix leaves the name unchanged.
     */
    public static final FqName relativize(FqName name, FqName prefix) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        if (!name.equals(prefix) && !prefix.isRoot()) {
            String full = name.asString();
            String prefixString = prefix.asString();
            // Prefix a.b against name a.bc passes startsWith, but the character after the prefix
            // is 'c', not '.', so the name is returned unchanged rather than split mid-segment.
            if (!StringsKt.startsWith(full, prefixString, false) || full.charAt(prefixString.length()) != '.') {
                return name;
            }
        }
        // Reached only when the name equals the prefix, the prefix is root, or the name starts
        // with prefix plus '.'; the +1 in the substring skips that dot.
        if (!prefix.isRoot()) {
            if (name.equals(prefix)) {
                name = FqName.ROOT;
                Intrinsics.checkNotNullExpressionValue(name, "ROOT");
            } else {
                Object root = FqName.ROOT;
                String substring = name.asString().substring(prefix.asString().length() + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                name = new FqName(substring);
            }
        }
        return name;
    }

    /**
     * Only failed results are thrown; any other value returns normally.
     */
    public static final void rethrowFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            // The thrown exception passes through unchanged, even when it is checked, because
            // sneakyThrow hides its type from the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a Java class only for an inline class descriptor. Any other classifier, or a
     * non-class declaration, gives null; an inline class whose Java class cannot be resolved
     * throws an error naming its classId.
     */
    public static final Class toJavaClass(DeclarationDescriptor iw) {
        if (iw instanceof ClassDescriptor) {
            if (InlineClassesUtilsKt.isInlineClass(iw)) {
                ClassDescriptor classDescriptor = (ClassDescriptor) iw;
                Class j = UtilKt.toJavaClass(classDescriptor);
                if (j != null) {
                    return j;
                }
                StringBuilder sb = new StringBuilder("Class object for the class ");
                sb.append(classDescriptor.getName());
                sb.append(" cannot be found (classId=");
                sb.append(DescriptorUtilsKt.getClassId((ClassifierDescriptor) iw));
                sb.append(')');
                throw new KotlinReflectionInternalError(sb.toString());
            }
            return null;
        }
        return null;
    }

    /**
     * A non-null inline type maps straight to its class. A nullable one maps to its class only
     * when the underlying type is neither nullable nor primitive; otherwise, and for non-inline
     * types, the result is null.
     */
    public static final Class toJavaClassOrNull(KotlinType lb) {
        Intrinsics.checkNotNullParameter(lb, "<this>");
        Class javaClass = toJavaClass(lb.getConstructor().getDeclarationDescriptor());
        if (javaClass == null) {
            return null;
        }
        if (TypeUtils.isNullableType(lb)) {
            KotlinType f = InlineClassesUtilsKt.unsubstitutedUnderlyingType(lb);
            if (f == null) {
                return null;
            }
            if (!TypeUtils.isNullableType(f) && !KotlinBuiltIns.isPrimitiveType(f)) {
                return javaClass;
            }
            return null;
        }
        return javaClass;
    }

    /**
     * Returns the result when the task succeeded. Otherwise a cancelled task becomes
     * CancellationException, and a failed one ExecutionException wrapping its exception.
     */
    public static Object getTaskResult(TaskCompletion x) throws ExecutionException {
        if (x.isSuccessful()) {
            return x.getResult();
        }
        if (x.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(x.getException());
    }

    /**
     * Returns null when the channel does not exist; otherwise it gathers the channel's importance,
     * sound, lock-screen visibility and Do Not Disturb bypass together with the device's ringer
     * state.
     */
    public static final ChannelAvailability getChannelState(Context context, NotificationManager manager, String channelId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manager, "manager");
        AudioManager audioManager = ContextCompat.getSystemService(context, AudioManager.class);
        Logger2.tag("Alarms-Availability").info("isDeviceInRingingMode -- audio.ringerMode = %s", audioManager != null ? Integer.valueOf(audioManager.getRingerMode()) : null);
        Integer ringerMode;
        if (audioManager != null) {
            ringerMode = audioManager.getRingerMode();
        } else {
            ringerMode = null;
        }
        // Ringing means RINGER_MODE_NORMAL (2) or RINGER_MODE_VIBRATE (1). Silent (0), or a
        // missing AudioManager giving null, counts as not ringing.
        boolean ringing = ringerMode != null && ringerMode.intValue() == 2
                || (ringerMode == null || ringerMode.intValue() != 0) && ringerMode != null && ringerMode.intValue() == 1;
        NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
        if (notificationChannel == null) {
            return null;
        }
        int importance = notificationChannel.getImportance();
        Uri sound = notificationChannel.getSound();
        int lockscreenVisibility = notificationChannel.getLockscreenVisibility();
        // IMPORTANCE_NONE (0) means the user switched the channel off; 4 or above is high
        // importance, and a lock-screen visibility of -1 (secret) means it is hidden there.
        boolean enabled = importance != 0;
        boolean highImportance = importance >= 4;
        boolean hasSound = sound != null;
        boolean visibleOnLockscreen = lockscreenVisibility != -1;
        boolean canBypassDnd = notificationChannel.canBypassDnd();
        Logger2.info("Channel ID: " + channelId + ", Override DND? " + notificationChannel.canBypassDnd() + ", policy granted? " + manager.isNotificationPolicyAccessGranted());
        return new ChannelAvailability(channelId, enabled, hasSound, visibleOnLockscreen, ringing, highImportance, canBypassDnd);
    }

    /**
     * Blocks the calling thread until the task completes, then returns or throws as getTaskResult
     * decides. An interrupt during the wait surfaces as InterruptedException.
     */
    public static Object awaitTask(TaskCompletion x) throws InterruptedException, ExecutionException {
        // Waiting here would block the main thread or the GoogleApiHandler thread, so both are
        // refused up front with IllegalStateException.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            String name = myLooper.getThread().getName();
            if (name == "GoogleApiHandler" || name != null && name.equals("GoogleApiHandler")) {
                throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
            }
        }
        // An already-complete task is answered directly, without adding a listener.
        if (x.isComplete()) {
            return getTaskResult(x);
        }
        // Success, failure and cancellation each complete the task: one listener, run on the
        // completing thread, opens the latch for all three.
        CountDownLatch latch = new CountDownLatch(1);
        x.addListener(Runnable::run, task -> latch.countDown());
        latch.await();
        return getTaskResult(x);
    }

    /**
     * Both wrappers buffer through okio: on the sink side, bytes stay in the buffer until a flush,
     * emit or close.
     */
    public static final BufferedSink createSubscriberWrapper(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return Okio.buffer(sink);
    }

    public static final BufferedSource createObserverWrapper(Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Okio.buffer(source);
    }

    /**
     * Marks the builder (from createListBuilder) finished; an empty one gives the shared empty
     * list instead of the builder (kotlin's CollectionsKt.build).
     */
    public static List buildList(List builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        return CollectionsKt.build(builder);
    }

    // Myers diff: splits ranges by searching the middle snake from both ends.
    public static qB computeDiff(DiffUtil.Callback callback) {
        // Keeps a stack of ranges still to split, and for each one searches for a middle snake,
        // splitting the range around it. Forward and backward path ends are stored per diagonal k
        // at index k plus offset.
        int oldListSize = callback.getOldListSize();
        int newListSize = callback.getNewListSize();
        ArrayList diagonals = new ArrayList<>();
        ArrayList stack = new ArrayList<>();
        // The first range covers everything: positions 0 to oldListSize in the old list and 0 to
        // newListSize in the new list.
        sB initial = new sB();
        initial.a = 0;
        initial.b = oldListSize;
        initial.c = 0;
        initial.d = newListSize;
        stack.add(initial);
        // Sized to cover every diagonal: old 3 and new 4 give (8/2)*2+1 = 9 slots, and offset 4
        // maps k from -4 to 4 onto indexes 0 to 8.
        int max = (oldListSize + newListSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int offset = max / 2;
        int[] backward = new int[max];
        ArrayList pool = new ArrayList<>();
        // Runs until no range is left; each found snake pushes two smaller ranges, and each range
        // where nothing is found is recycled into the pool.
        while (!stack.isEmpty()) {
            sB range = (sB) stack.remove(stack.size() - 1);
            tB snake;
            search: {
                // Ranges that fail this check skip the search entirely and get a null snake, so
                // they are not split further.
                if (range.b() >= 1 && range.a() >= 1) {
                    int span = range.b();
                    int maxD = (range.a() + span + 1) / 2;
                    // Seeds the slot for k = 1, which is read when d = 0, so the forward search
                    // starts at the range's old start and the backward search at its old end.
                    int start = 1 + offset;
                    forward[start] = range.a;
                    backward[start] = range.b;
                    for (int d = 0; d < maxD; d++) {
                        // Overlap with the backward paths is checked only on the forward pass when
                        // this difference is odd, and only on the backward pass when it is even,
                        // so each d tests one side.
                        boolean checkBackward = Math.abs(range.b() - range.a()) % 2 == 1;
                        int delta = range.b() - range.a();
                        int lowK = -d;
                        int k = lowK;
                        while (true) {
                            if (k > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // At k = -d the path can only come from k+1 (a step down, same x); at
                            // k = d only from k-1 (a step right, x+1). Between these it extends
                            // whichever neighbour reached further in x.
                            if (k != lowK && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                                startX = forward[k - 1 + offset];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + offset];
                                x = startX;
                            }
                            // On diagonal k, y equals (x minus old start) minus k plus new start,
                            // so k fixes y once x is known.
                            int y = x - range.a + range.c - k;
                            int startY = d != 0 && x == startX ? y - 1 : y;
                            // Follows matching items diagonally as far as they go; this run is the
                            // snake's diagonal part.
                            while (x < range.b && y < range.d && callback.areItemsTheSame(x, y)) {
                                x++;
                                y++;
                            }
                            forward[k + offset] = x;
                            if (checkBackward) {
                                int backwardK = delta - k;
                                // The forward end meets or passes the backward end on the same
                                // diagonal, so the middle snake spans from (startX, startY) to (x,
                                // y).
                                if (backwardK >= lowK + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                                    snake = new tB();
                                    snake.a = startX;
                                    snake.b = startY;
                                    snake.c = x;
                                    snake.d = y;
                                    snake.e = false;
                                    break;
                                }
                            }
                            k += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                        // Same search from the range's end towards its start: x decreases, and
                        // items are compared at x-1 and y-1.
                        boolean checkForward = (range.b() - range.a()) % 2 == 0;
                        int backwardDelta = range.b() - range.a();
                        int kb = lowK;
                        while (true) {
                            if (kb > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // The backward step mirrors the forward one: it comes from k-1 with
                            // x-1, or from k+1 with x unchanged, preferring the neighbour with the
                            // smaller x.
                            if (kb != lowK && (kb == d || backward[kb + 1 + offset] >= backward[kb - 1 + offset])) {
                                startX = backward[kb - 1 + offset];
                                x = startX - 1;
                            } else {
                                startX = backward[kb + 1 + offset];
                                x = startX;
                            }
                            // y is derived from the range's new end: new end minus (old end minus
                            // x minus kb).
                            int y = range.d - (range.b - x - kb);
                            int startY = d != 0 && x == startX ? y + 1 : y;
                            while (x > range.a && y > range.c && callback.areItemsTheSame(x - 1, y - 1)) {
                                x--;
                                y--;
                            }
                            backward[kb + offset] = x;
                            if (checkForward) {
                                int forwardK = backwardDelta - kb;
                                // Here the backward path has reached a forward end on the same
                                // diagonal, so the snake runs from (x, y) up to where this
                                // backward step started.
                                if (forwardK >= lowK && forwardK <= d && forward[forwardK + offset] >= x) {
                                    snake = new tB();
                                    snake.a = x;
                                    snake.b = y;
                                    snake.c = startX;
                                    snake.d = startY;
                                    snake.e = true;
                                    break;
                                }
                            }
                            kb += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                snake = null;
            }
            // When both searches meet no snake, the range is returned to the pool and not split.
            if (snake != null) {
                if (snake.a() > 0) {
                    int endY = snake.d;
                    int startY = snake.b;
                    int yDiff = endY - startY;
                    int endX = snake.c;
                    int startX = snake.a;
                    int xDiff = endX - startX;
                    // Equal x and y spans make the whole snake one diagonal. Otherwise one end
                    // step is an insertion or removal: a backward snake keeps its start, and a
                    // forward snake moves the diagonal's start past the first step in whichever
                    // axis grew more.
                    diagonals.add(yDiff != xDiff
                            ? snake.e ? new pB(startX, startY, snake.a()) : yDiff > xDiff ? new pB(startX, startY + 1, snake.a()) : new pB(startX + 1, startY, snake.a())
                            : new pB(startX, startY, xDiff));
                }
                sB left;
                if (pool.isEmpty()) {
                    left = new sB();
                } else {
                    left = (sB) pool.remove(pool.size() - 1);
                }
                // The left part runs from the range start to the snake's start point; a pooled
                // object is reused when one is available.
                left.a = range.a;
                left.c = range.c;
                left.b = snake.a;
                left.d = snake.b;
                stack.add(left);
                range.b = range.b;
                range.d = range.d;
                // The popped range object is reused as the right part, from the snake's end point
                // to the range end, and pushed last so it is processed next.
                range.a = snake.c;
                range.c = snake.d;
                stack.add(range);
            } else {
                pool.add(range);
            }
        }
        // Diagonals come out in stack order, so they are sorted before the result object is built
        // with the callback and both work arrays.
        Collections.sort(diagonals, SORT_ORDER);
        return new qB(callback, diagonals, forward, backward);
    }

    /**
     * Off the main looper, the observer fails and false is returned. onSubscribe is given an empty
     * Disposable first, because RxJava requires onSubscribe before onError.
     */
    public static final boolean checkMainThread(Observer<?> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            observer.onSubscribe(Disposable.empty());
            Thread currentThread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
            String message = "Expected to be called on the main thread but was " + currentThread.getName();
            observer.onError(new IllegalStateException(message));
            return false;
        }
        return true;
    }

    /**
     * Each cancel targets tag plus id 0, so a notification posted under one of these tags with
     * another id stays visible.
     */
    public static void cancelAllNotifications(NotificationManager nm) {
        nm.cancel("SensorActive", 0);
        nm.cancel("SensorExpiring1Day", 0);
        nm.cancel("SensorExpiring3Day", 0);
        nm.cancel("SensorExpiring60Minutes", 0);
        nm.cancel("SensorExpired", 0);
        nm.cancel("SensorWarmup", 0);
        nm.cancel("TimerExpiration", 0);
        nm.cancel("AlarmExpiration", 0);
        nm.cancel("DataUpload", 0);
        nm.cancel("VrcFailure", 0);
        nm.cancel("SendLogsFailed", 0);
        nm.cancel("HighGlucose", 0);
        nm.cancel("LowGlucose", 0);
        nm.cancel("FixLowGlucose", 0);
        nm.cancel("SignalLoss", 0);
        nm.cancel("AlarmsUnavailable", 0);
    }

    /**
     * The value of an inline class's underlying property is returned as it is. Otherwise, when the
     * receiver type maps to an inline Java class, its unbox-impl is invoked on the value; in all
     * other cases the value passes through unchanged.
     */
    public static final Object invokeUnbox(Object obj, CallableMemberDescriptor descriptor) {
        try {
            if (descriptor instanceof PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass((VariableDescriptor) descriptor)) {
                return obj;
            }
            // A null receiver type (a top-level non-extension callable) or a non-inline type
            // leaves the value as it is.
            KotlinType type = typeOfDescriptor(descriptor);
            if (type != null) {
                Class javaClass = toJavaClassOrNull(type);
                if (javaClass != null) {
                    obj = getUnboxMethod(javaClass, descriptor).invoke(obj, null);
                }
            }
            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps the ordinal: 0 to 3, 1 to 1, 2 to 2; any other ordinal throws UninitializedException.
     */
    public static final int mapResult(int code) {
        StringBuilderUtils.checkNotNull(code, "<this>");
        int v = StringUtils3.ordinalOf(code);
        if (v != 0) {
            if (v != 1) {
                if (v != 2) {
                    throw new UninitializedException(8);
                }
                return 2;
            }
            return 1;
        }
        return 3;
    }

    /**
     * High-importance channel for errors, with the error sound; unlike configureChannel, it does
     * not bypass Do Not Disturb.
     */
    public static NotificationChannel createErrorsChannel(ArrayList arrayList, Context context) {
        String string = context.getString(R.string.android8_notification_setting3);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026d8_notification_setting3)");
        NotificationChannel notificationChannel = new NotificationChannel(ERRORS_CHANNEL_ID, string, 4);
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(false);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        notificationChannel.setSound(SoundFileUtils.getErrorSoundUri(packageName), createAlarmAudioAttributes());
        notificationChannel.setVibrationPattern(VIBRATION_PATTERN);
        notificationChannel.setLightColor(android.R.color.holo_red_light);
        notificationChannel.setLockscreenVisibility(1);
        // Adds itself to the list when one is given; callers that pass null use only the returned
        // channel.
        if (arrayList != null) {
            arrayList.add(notificationChannel);
        }
        return notificationChannel;
    }

    public static NotificationChannel createScheduledRemindersChannel(ArrayList arrayList, Context context) {
        String string = context.getString(R.string.android8_notification_setting1);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026d8_notification_setting1)");
        NotificationChannel notificationChannel = new NotificationChannel(SCHEDULED_REMINDERS_CHANNEL_ID, string, 4);
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(false);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        Uri parse = Uri.parse(String.format("android.resource://%s/%s", Arrays.copyOf(new Object[]{packageName, "raw/low_alarm_custom_tone"}, 2)));
        Logger2.info(StringUtils3.concat("Scheduled Reminder Sound URI: ", parse));
        notificationChannel.setSound(parse, createAlarmAudioAttributes());
        notificationChannel.setVibrationPattern(VIBRATION_PATTERN);
        notificationChannel.setLightColor(android.R.color.holo_red_light);
        notificationChannel.setLockscreenVisibility(1);
        if (arrayList != null) {
            arrayList.add(notificationChannel);
        }
        return notificationChannel;
    }

    public static NotificationChannel createSensorStatusChannel(ArrayList arrayList, Context context) {
        String string = context.getString(R.string.android8_notification_setting2);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026d8_notification_setting2)");
        NotificationChannel notificationChannel = new NotificationChannel(SENSOR_STATUS_CHANNEL_ID, string, 4);
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(false);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        Uri parse = Uri.parse(String.format("android.resource://%s/%s", Arrays.copyOf(new Object[]{packageName, "raw/error"}, 2)));
        Logger2.info(StringUtils3.concat("Sensor Status Sound URI: ", parse));
        notificationChannel.setSound(parse, createAlarmAudioAttributes());
        notificationChannel.setVibrationPattern(VIBRATION_PATTERN);
        notificationChannel.setLightColor(android.R.color.holo_red_light);
        notificationChannel.setLockscreenVisibility(1);
        if (arrayList != null) {
            arrayList.add(notificationChannel);
        }
        return notificationChannel;
    }

    /**
     * Content type 4 and usage 5 are the platform's sonification and notification values, used for
     * every channel's sound.
     */
    public static AudioAttributes createAlarmAudioAttributes() {
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
        Intrinsics.checkNotNullExpressionValue(attributes, "Builder()\n            .s\u2026ION)\n            .build()");
        return attributes;
    }

    /**
     * Wraps the throwable so rethrowFailure can later recognise it and throw it again.
     */
    public static final Result.Failure wrapFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static NotificationChannel createFixedLowChannel(Context context) {
        String string = context.getString(R.string.alarm_serious_low_glucose);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026larm_serious_low_glucose)");
        NotificationChannel notificationChannel = new NotificationChannel(FIXED_LOW_GLUCOSE_ALARM_CHANNEL_ID, string, 4);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        configureChannel(notificationChannel, SoundFileUtils.getFixedLowGlucoseSoundUri(packageName));
        return notificationChannel;
    }

    public static NotificationChannel createHighGlucoseChannel(Context context) {
        String string = context.getString(R.string.alarm_high_glucose);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.alarm_high_glucose)");
        NotificationChannel notificationChannel = new NotificationChannel(HIGH_GLUCOSE_ALARM_CHANNEL_ID, string, 4);
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        configureChannel(notificationChannel, SoundFileUtils.getHighGlucoseSoundUri(packageName));
        return notificationChannel;
    }

    /**
     * Wraps the caller with a ValueClassAwareCaller when the descriptor is the getter of a value
     * class's underlying property, has any inline-class parameter, returns an inline class, or has
     * an inline-class receiver. The receiver check is skipped for a bound static method caller.
     */
    public static final Caller wrapIfNeeded(Caller caller, CallableMemberDescriptor descriptor, boolean flag) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (!InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)) {
            List valueParameters = descriptor.getValueParameters();
            Intrinsics.checkNotNullExpressionValue(valueParameters, "descriptor.valueParameters");
            Iterable iterable = valueParameters;
            boolean hasInlineParameter = false;
            // An empty parameter list skips the loop and leaves hasInlineParameter false.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    KotlinType type = ((ValueDescriptor) (ValueParameterDescriptor) it.next()).getType();
                    Intrinsics.checkNotNullExpressionValue(type, "it.type");
                    if (InlineClassesUtilsKt.isInlineClassType(type)) {
                        hasInlineParameter = true;
                        break;
                    }
                }
            }
            if (!hasInlineParameter) {
                KotlinType returnType = descriptor.getReturnType();
                if (returnType == null || !InlineClassesUtilsKt.isInlineClassType(returnType)) {
                    // A bound static method caller is returned as it is, without looking at the
                    // receiver type.
                    if (caller instanceof CallerImpl.Method.BoundStatic) {
                        return caller;
                    }
                    KotlinType lb = typeOfDescriptor(descriptor);
                    if (lb == null || !InlineClassesUtilsKt.isInlineClassType(lb)) {
                        return caller;
                    }
                }
            }
        }
        return new ValueClassAwareCaller(descriptor, caller, flag);
    }

    /**
     * The builder starts with room for 10 elements and must be finished with buildList.
     */
    public static List createListBuilder() {
        return CollectionsKt.createListBuilder(10);
    }

    /**
     * Works only when this is an Ms0; it makes the engine and the object in its d field point at
     * each other.
     */
    @Override
    public void B0() {
        E engine = ((Ms0) this).s;
        Fk0 link = engine.d;
        link.a = engine;
        engine.a = link;
    }

    public abstract BaseAnimator createSession(LazyPenDetails attributes);

    public abstract SerialExecutor getSink();

    public abstract ScheduledExecutorService getExecutor();

    public abstract ScopeFactory getScheduler();

    public abstract void terminate();

    /**
     * Works only on the subclass cast here; the item is passed to withOptions on that subclass's
     * writer.
     */
    @Override
    public void a(vq item) {
        ((F) this).i.withOptions(item);
    }

    public abstract void dispatch(SessionState newState, Mapper newPicker);

    /**
     * The parent is ignored; the value is the view's current Y translation.
     */
    @Override
    public float e(View view, ViewGroup parent) {
        return view.getTranslationY();
    }

    /**
     * A closed writer is skipped, so flushing after close does nothing.
     */
    @Override
    public void flush() {
        OutputWriter writer = ((F) this).i;
        if (!writer.isClosed()) {
            writer.flush();
        }
    }

    public abstract String describe();

    /**
     * getClass() here only forces a NullPointerException when the engine is null, before the other
     * two calls.
     */
    @Override
    public void request() {
        Ls0 engine = ((Ms0) this).s;
        engine.getClass();
        Uw0.b();
        engine.n(new ie0(1, engine));
    }

    /**
     * Only kind 12 uses describe(); every other kind falls back to Object's default class-and-hash
     * text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 12:
                return describe();
            default:
                return super.toString();
        }
    }

    /**
     * The write is skipped when the writer is closed.
     */
    @Override
    public void v0(PA0 source) {
        try {
            if (!((F) this).i.isClosed()) {
                ((F) this).i.write(source);
            }
        } finally {
            // Runs on every path, whether the write was skipped, succeeded or threw.
            SR.b(source);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates with its
        // real type. The RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}

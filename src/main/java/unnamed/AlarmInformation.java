/*
 * Works out what a glucose banner shows: a header string resource, whether an info icon appears,
 * which drawable it is, and which alarm dialog a tap should open. The constructor walks a priority
 * chain: Bluetooth off, Bluetooth connect permission, a reportable sensor error, signal loss, an
 * undetermined alarm (warmup), and finally the alarm type. The first branch that matches wins. A
 * second pass may then reset the icon and dialog from the glucose state when alarms are
 * unavailable. The constructor also writes `forceErrorCondition` back into the passed
 * `GlucoseInformation`, which callers read after construction.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.jaldalin.app.cn.R;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmInformation {
    public boolean shouldShowIcon;
    public Drawable infoIcon;
    public final AlarmAvailability alarmsAvailabilityStatus;
    /**
     * String resource id; it starts as blank, is replaced by the range text, and is then
     * overridden by whichever branch matches.
     */
    public int headerText;

    /**
     * Stays null unless an alarm case or the unavailable-alarms pass picks a dialog.
     */
    public AlarmRequest dialogType;
    /**
     * Set only by the signal-loss branch (`SIGNAL_LOSS_DURATION_IS_TOO_LONG`) and the warmup
     * branch (`WARMUP_TRANSITION`), and null otherwise.
     */
    public AlarmAvailability warmupCondition;

    public AlarmInformation(
            final Context context,
            final GlucoseState glucoseState,
            final GlucoseInformation info,
            final SAS sas) {

        super();
        AlarmAvailability alarmsAvailabilityStatus = AlarmAvailability.AVAILABLE;

        this.shouldShowIcon = false;
        this.infoIcon = null;
        this.alarmsAvailabilityStatus = alarmsAvailabilityStatus;

        this.headerText = R.string.blank;
        this.dialogType = null;

        warmupCondition = null;

        Intrinsics.checkNotNullParameter(glucoseState, "glucoseState");
        Intrinsics.checkNotNullParameter(info, "info");

        AlarmAvailability alarmsAvailabilityStatus2;
        // Reset first so a previous call's value cannot leak through; only the signal-loss branch
        // sets it to true.
        info.forceErrorCondition = false;

        this.headerText = glucoseState.getRangeText();

        alarmsAvailabilityStatus2 = info.alarmsAvailabilityStatus;
        Logger2.info("Figuring out what to display in the banner for " + alarmsAvailabilityStatus2);

        boolean iAmSignalLossAlarmsPage = alarmsAvailabilityStatus2 == AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG;
        ErrorCondition.LastSasException lastSasException = info.lastSasException;
        Companion.getClass();

        boolean shouldErrorBeReported = ErrorReportPolicy.shouldReport(iAmSignalLossAlarmsPage, lastSasException);
        boolean currentBannerForBleConnectPermission = (alarmsAvailabilityStatus2 == AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED);

        boolean isOutsideFiveMin = BleStatus.isOutsideFiveMinutes();
        ErrorCondition errorCondition = ErrorCondition.NONE;
        // Without a last exception the condition stays `NONE`; a `NOT_ACTIVE` exception also maps
        // to `NONE` and switches reporting off, so it never produces an error banner.
        if (lastSasException != null) {
            if (lastSasException.getErrorCondition() == ErrorCondition.NOT_ACTIVE) {
                Logger2.info("Don't display NOT_ACTIVE on banner");
                errorCondition = ErrorCondition.NONE;
                shouldErrorBeReported = false;
            } else {
                errorCondition = lastSasException.getErrorCondition();
            }
            if (errorCondition == null) {
                errorCondition = ErrorCondition.NONE;
            }
        }
        BleStatus.refresh();
        Logger2.info("Error condition [" + shouldErrorBeReported + "], outside 5 min [" + isOutsideFiveMin + "], ble disabled and sigloss [" + BleStatus.bluetoothDisabled + "], alarms status [" + alarmsAvailabilityStatus2 + "]");
        boolean isErrorCondition = errorCondition.isAnErrorCondition();
        int errorIcon = errorCondition.getErrorIcon();
        StreamingGlucose streamingGlucose = info.sensorGlucose;
        // When `isOutsideFiveMin` is true, the `||` short-circuits and Bluetooth is not refreshed;
        // otherwise the current disabled flag decides.
        if ((isOutsideFiveMin || refreshBleDisabled()) && alarmsAvailabilityStatus2 == AlarmAvailability.BLUETOOTH_IS_DISABLED) {
            Logger2.info("current banner is for disabled ble");
            this.shouldShowIcon = true;
            this.headerText = R.string.streaming_error_bluetooth_off;
            errorIcon = R.drawable.ic_info_grey;
        } else if ((isOutsideFiveMin || refreshBleDisabled()) && currentBannerForBleConnectPermission) {
            Logger2.info("current banner is for ble connect permission");
            this.shouldShowIcon = true;
            this.headerText = R.string.streaming_error_bluetooth_connect_disabled;
            errorIcon = R.drawable.ic_info_grey;
        } else if (shouldErrorBeReported
                && ((!isOutsideFiveMin && (!refreshBleDisabled() || currentBannerForBleConnectPermission || iAmSignalLossAlarmsPage))
                || alarmsAvailabilityStatus2 == this.alarmsAvailabilityStatus
                || errorCondition == ErrorCondition.TEMPORARY_PROBLEM)) {
            String errorTitle = context.getString(errorCondition.getErrorTitle());
            Logger2.info(StringUtils3.join("current banner is an error condition [", errorTitle, "]"));
            this.shouldShowIcon = true;
            // `TEMPORARY_PROBLEM` and `EARLY_ATTENUATION` share one title, but `errorIcon` keeps
            // the icon of the actual condition.
            this.headerText = (errorCondition == ErrorCondition.TEMPORARY_PROBLEM || errorCondition == ErrorCondition.EARLY_ATTENUATION) ? R.string.error_sensor_temporary_problem_title : errorCondition.getErrorTitle();
        } else if (iAmSignalLossAlarmsPage) {
            info.forceErrorCondition = true;
            Logger2.info(LogFormat.concat("Current banner is for signal loss ", iAmSignalLossAlarmsPage));
            this.shouldShowIcon = true;
            this.headerText = R.string.signal_loss_title;
            this.warmupCondition = AlarmAvailability.SIGNAL_LOSS_DURATION_IS_TOO_LONG;
            errorIcon = R.drawable.ic_info_grey;
        } else if (streamingGlucose.resolveAlarm() == Alarm.NOT_DETERMINED) {
            Unit sasResult;
            if (sas != null) {
                Sensor<DateTime> currentlySelectedSensor = sas.getCurrentlySelectedSensor();
                sasResult = Unit.INSTANCE;
                Unit sensorResult;
                if (currentlySelectedSensor != null) {
                    if (streamingGlucose.currentGlucose == null && streamingGlucose.realTimeGlucose == null) {
                        ErrorCondition warmupErrorCondition = ErrorCondition.IN_WARMUP;
                        Logger2.info(StringUtils3.join("No data so [", context.getString(warmupErrorCondition.getErrorTitle()), "]"));
                        info.forceErrorCondition = false;
                        this.shouldShowIcon = true;
                        this.headerText = warmupErrorCondition.getErrorTitle();
                        this.warmupCondition = AlarmAvailability.WARMUP_TRANSITION;
                        errorIcon = R.drawable.ic_info_grey;
                    }
                    sensorResult = sasResult;
                } else {
                    sensorResult = null;
                }
                if (sensorResult == null) {
                    Logger2.warn("No sensor");
                }
            } else {
                sasResult = null;
            }
            if (sasResult == null) {
                Logger2.warn("SAS is missing");
            }
        } else {
            // `resolveAlarm()` is called again rather than reused, both for the log and for the
            // switch.
            Logger2.info("glucoseState currentGlucose is RealTimeGlucose [" + streamingGlucose.resolveAlarm() + "]");
            Alarm alarm = streamingGlucose.resolveAlarm();
            switch (alarm) {
                // Low and high alarms keep the range text as the header, while the projected
                // alarms use dedicated "going low/high" strings.
                case LOW_GLUCOSE:
                    this.shouldShowIcon = true;
                    this.headerText = glucoseState.getRangeText();
                    this.dialogType = AlarmRequest.LOW;
                    break;
                case PROJECTED_LOW_GLUCOSE:
                    this.shouldShowIcon = true;
                    this.headerText = R.string.glucoseGoingLow;
                    this.dialogType = AlarmRequest.GOING_LOW;
                    break;
                case PROJECTED_HIGH_GLUCOSE:
                    this.shouldShowIcon = true;
                    this.headerText = R.string.glucoseGoingHigh;
                    this.dialogType = AlarmRequest.GOING_HIGH;
                    break;
                case HIGH_GLUCOSE:
                    this.shouldShowIcon = true;
                    this.headerText = glucoseState.getRangeText();
                    this.dialogType = AlarmRequest.HIGH;
                    break;
                case NOT_DETERMINED:
                case GLUCOSE_OK:
                    // In a non-normal state this case leaves `shouldShowIcon` and the header as
                    // earlier steps set them.
                    if (glucoseState == GlucoseState.NORMAL) {
                        this.shouldShowIcon = false;
                        this.headerText = R.string.glucoseInRange;
                    }
                    break;
                default:
                    break;
            }
        }
        // Applies only when no error condition exists and alarms are unavailable. It overrides
        // icon visibility and dialog but never the header. For example, a Bluetooth-off banner
        // with `NORMAL` glucose and `GLUCOSE_OK` ends with its icon hidden.
        if (!isErrorCondition && !alarmsAvailabilityStatus2.isAvailable()) {
            Logger2.info("Glucose state to display %s", glucoseState.toString());
            switch (glucoseState) {
                // Danger levels map to the full `LOW`/`HIGH` dialogs, while plain `LOW`/`HIGH`
                // states map to `LO`/`HI`.
                case DANGER_LOW:
                    this.shouldShowIcon = true;
                    this.dialogType = AlarmRequest.LOW;
                    break;
                case LOW:
                    this.shouldShowIcon = true;
                    this.dialogType = AlarmRequest.LO;
                    break;
                case NORMAL:
                    // In the normal state the icon is hidden for `NOT_DETERMINED` or `GLUCOSE_OK`;
                    // any other alarm leaves it as set above.
                    if (streamingGlucose.resolveAlarm() != Alarm.NOT_DETERMINED) {
                        if (streamingGlucose.resolveAlarm() == Alarm.GLUCOSE_OK) {
                            this.shouldShowIcon = false;
                            break;
                        }
                    } else {
                        this.shouldShowIcon = false;
                        break;
                    }
                    break;
                case HIGH:
                    this.shouldShowIcon = true;
                    this.dialogType = AlarmRequest.HI;
                    break;
                case DANGER_HIGH:
                    this.shouldShowIcon = true;
                    this.dialogType = AlarmRequest.HIGH;
                    break;
            }
        }
        // A zero resource id means there is no icon, so the drawable is loaded only when the icon
        // is shown and an id exists; it is resolved against the context's theme.
        if (shouldShowIcon && errorIcon != 0) {
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();

            ThreadLocal colorCache = ColorStore.threadLocal;
            this.infoIcon = ResourcesCompat.getDrawable(resources, errorIcon, theme);
        } else {
            this.infoIcon = null;
            Logger2.debug("Should not show icon");
        }

    }

    // Refreshes the BLE status and reports whether BLE is disabled
    private static boolean refreshBleDisabled() {
        // Refreshes before reading so the flag reflects the current Bluetooth state.
        BleStatus.refresh();
        return BleStatus.bluetoothDisabled;
    }

    /**
     * Unlike `toString`, this resolves `headerText` to its string through the context; it prints
     * `errorCondition` as null and leaves out `warmupCondition`.
     */
    public final String describe(
            Context context
    ) {
        String headerString = context.getString(this.headerText);
        return "AlarmInformation(shouldShowIcon=" + (this.shouldShowIcon) + ", infoIcon=" + (this.infoIcon) + ", errorCondition=null, alarmsAvailabilityStatus=" + (this.alarmsAvailabilityStatus) + ", headerText=" + headerString + ", dialogType=" + (this.dialogType) + ")";
    }

    /**
     * Compares the same fields that `hashCode` folds in; drawables use Kotlin's null-safe
     * `Intrinsics.areEqual`, while enums and the header id are compared by identity or value.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AlarmInformation)) {
            return false;
        } else {
            AlarmInformation other = (AlarmInformation) object;
            boolean otherShowIcon = other.shouldShowIcon;
            if (this.shouldShowIcon != otherShowIcon) {
                return false;
            } else if (!Intrinsics.areEqual((this).infoIcon, other.infoIcon)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            } else if (this.alarmsAvailabilityStatus != other.alarmsAvailabilityStatus) {
                return false;
            } else if (this.headerText != other.headerText) {
                return false;
            } else if (this.dialogType != other.dialogType) {
                return false;
            } else {
                return this.warmupCondition == other.warmupCondition;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: an instance without an icon starts at `(0 * 31 + 0) * 961 = 0`, then adds each
        // remaining field's hash, multiplying by 31 between fields.
        int showIconHash = this.shouldShowIcon ? 1 : 0;
        Drawable icon = this.infoIcon;
        // the always-null error condition contributes 0, hence 31 * 31
        int result = (showIconHash * 31 + (icon == null ? 0 : icon.hashCode())) * 961;
        result = (this.alarmsAvailabilityStatus.hashCode() + result) * 31;
        result = (this.headerText + result) * 31;
        AlarmRequest request = this.dialogType;
        result = (result + (request == null ? 0 : request.hashCode())) * 31;
        AlarmAvailability warmup = this.warmupCondition;
        return result + (warmup != null ? warmup.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints `headerText` as a raw resource id, not the resolved text.
        return "AlarmInformation(shouldShowIcon=" + (this.shouldShowIcon) + ", infoIcon=" + (this.infoIcon) + ", lastSasException=null, alarmsAvailabilityStatus=" + (this.alarmsAvailabilityStatus) + ", headerText=" + (this.headerText) + ", dialogType=" + (this.dialogType) + ", warmupCondition=" + (this.warmupCondition) + ")";
    }

    public static final ErrorReportPolicy Companion = new ErrorReportPolicy();
}

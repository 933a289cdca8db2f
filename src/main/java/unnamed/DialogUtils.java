/*
 * Static helpers for dismissing dialogs without crashing on a detached window, reading colours and
 * drawables, wiring LiveData and input layouts, writing safe-parcel field frames and sorting
 * glucose readings into time-in-target bands. The parcel helpers work as a pair: beginHeader
 * writes a placeholder size and returns where the data starts, and endHeader later fills in the
 * real size. writeList shows that order. computeRangePercentages builds on countReadingsInRanges.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import java.util.List;

/** Dialog dismissal that survives a gone window, resources from a context, LiveData observing. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Dismisses a showing dialog; a window already gone is logged, not thrown. */
    public static void dismissSafely(Dialog dialog, String where) {
        // A null or hidden dialog returns at once, so callers need no check of their own.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Logger2.error(e, "Dialog no longer attached: %s", where);
        }
    }

    /**
     * Every overload here forwards unchanged; those without where log a null tag.
     */
    public static void dismissSafely(Dialog dialog) { dismissSafely(dialog, null); }
    public static void dismiss(Dialog dialog) { dismissSafely(dialog, null); }
    public static void dismiss(Dialog dialog, String where) { dismissSafely(dialog, where); }
    public static void dismissDialog(Dialog dialog, String where) { dismissSafely(dialog, where); }
    public static void dismissTagged(Dialog dialog, String where) { dismissSafely(dialog, where); }
    public static void dismissAndLog(Dialog dialog, String where) { dismissSafely(dialog, where); }
    public static void log(Dialog dialog, String where) { dismissSafely(dialog, where); }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static <T> void observe(LiveData<T> liveData, LifecycleOwner owner, Observer<? super T> observer) {
        // LiveData removes the observer by itself once owner reaches the destroyed state.
        liveData.observe(owner, observer);
    }

    /** Locks (closed) or unlocks the drawer at the given edge gravity. */
    public static void setDrawerEnabled(int gravity, View drawerLayout, boolean enabled) {
        ((DrawerLayout) drawerLayout).setDrawerLockMode(
                enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, gravity);
    }

    /** Lets the layout show the error text that field validation sets on it. */
    public static void setupInputLayout(TextInputLayout layout) {
        layout.setErrorEnabled(true);
    }

    /** Gives the layout the end icon mode (2: clear text) and shows or hides that icon. */
    public static void setupInputField(int endIconMode, TextInputLayout layout, boolean visible) {
        layout.setEndIconMode(endIconMode);
        layout.setEndIconVisible(visible);
    }

    /**
     * Safe-parcel field header: the field id in the low 16 bits and the size in the high 16 bits,
     * or 0xFFFF there with the size in the next int.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes up to 0xFFFE fit in the header's high half, and 0xFFFF marks the long form. Size 8
        // with id 3 writes 0x00080003 as one int; size 70000 writes 0xFFFF0003, then 70000. id
        // must stay below 0x10000 or it spills into the size bits.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Opens a frame of unknown size under id; returns where its data starts, for endHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        // Always uses the long form, because the size is not known yet; the 0 is a placeholder
        // that endHeader overwrites.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, so the size int sits at start - 4.
        return parcel.dataPosition();
    }

    /** Writes the size of the frame opened at start into its header. */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // With start 100 and end 120, 20 is written at 96, and the position then returns to 120 so
        // later writes append after the frame.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field id as a list of ints (count, then the values); a null list writes nothing. */
    public static void writeList(Parcel parcel, int id, List<?> list) {
        if (list == null) {
            return;
        }
        // The frame size counts the count and the values at 4 bytes each, so [5, 7] gives 12.
        int start = beginHeader(parcel, id);
        parcel.writeInt(list.size());
        for (Object value : list) {
            // Each element must be a Number or the cast throws. Longs and doubles are narrowed to
            // int, and doubles lose their fraction.
            parcel.writeInt(((Number) value).intValue());
        }
        endHeader(parcel, start);
    }

    /**
     * Readings counted in the five time-in-target bands: below very low, very low up to the low target, the target
     * range (both ends in), above the target up to very high, above very high. The target bounds come from the
     * user's settings, the outer ones from TimeInTargetDefaults.
     */
    public static int[] countReadingsInRanges(UnitSettings settings, Iterable<? extends SensorGlucose> readings) {
        // The defaults are cloned, so setting the targets does not change the shared array for
        // other callers; the array needs at least four entries.
        int[] bounds = TimeInTargetDefaults.THRESHOLDS.clone();
        // Targets are rounded to whole numbers, so 69.5 becomes 70. Both stores must hold Floats,
        // otherwise the cast throws.
        bounds[1] = Math.round((Float) ((PreferenceWriter) settings.lowTarget).store.getValue());
        bounds[2] = Math.round((Float) ((PreferenceWriter) settings.highTarget).store.getValue());
        int[] counts = new int[5];
        for (SensorGlucose reading : readings) {
            double value = reading.getGlucoseValue();
            // Take bounds b0 < b1 < b2 < b3. A value equal to b0 falls in band 1, one equal to b1
            // or b2 in band 2, and one just above b2, or equal to b3, in band 3.
            int band = value < bounds[0] ? 0 : value < bounds[1] ? 1 : value <= bounds[2] ? 2 : value <= bounds[3] ? 3 : 4;
            counts[band]++;
        }
        return counts;
    }

    /** The share of the readings in each time-in-target band, in percent (all 0 when there are none). */
    public static float[] computeRangePercentages(UnitSettings settings, List<? extends SensorGlucose> readings) {
        int[] counts = countReadingsInRanges(settings, readings);
        float[] percentages = new float[counts.length];
        // The isEmpty check stops the loop before any division, so an empty list gives five zeros
        // instead of NaN.
        for (int i = 0; i < counts.length && !readings.isEmpty(); i++) {
            // The float multiply comes first, so small shares survive: 3 readings of 12 give 100 *
            // 3 / 12 = 25.0.
            percentages[i] = 100f * counts[i] / readings.size();
        }
        return percentages;
    }
}

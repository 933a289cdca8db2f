/*
 * Parcelable row model for the alarm settings list. Screens receive it as the "MenuItem" extra and
 * turn its title string id into the alarm's localized name, which also serves as the channel name.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the alarm settings list (low, high, signal loss), handed to the alarm's own screens as
 * the "MenuItem" extra. title is the string id of the alarm's name; the screens tell the alarms
 * apart by that localized name.
 */
public final class AlarmMenuItem implements Parcelable {
    /**
     * This is a string resource id, not text. getName and its aliases resolve it in the given
     * context's language.
     */
    public int title;
    public boolean enabled;
    public String status;
    public String thresholdText;
    public boolean dndOverride;
    public String stateLabel;
    public String toneName;
    public int toneIndex;
    public String summary;
    /**
     * Not set by the constructor. It starts at 0 and is carried only as the parcel's last int.
     */
    public int stateIndex;

    public AlarmMenuItem(int title, boolean enabled, String status, String thresholdText, boolean dndOverride, String stateLabel, String toneName, int toneIndex, String summary) {
        this.title = title;
        this.enabled = enabled;
        this.status = status;
        this.thresholdText = thresholdText;
        this.dndOverride = dndOverride;
        this.stateLabel = stateLabel;
        this.toneName = toneName;
        this.toneIndex = toneIndex;
        this.summary = summary;
    }

    public final String getName(Context context) {
        return context.getString(title);
    }

    /**
     * resolveTitle, getLabel and getChannelId all return the same localized name as getName.
     */
    public final String resolveTitle(Context context) {
        return getName(context);
    }

    public final String getLabel(Context context) {
        return getName(context);
    }

    /** The notification settings screen picks the alarm's channel by this name. */
    public final String getChannelId(Context context) {
        return getName(context);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(title);
        out.writeInt(enabled ? 1 : 0);
        out.writeString(status);
        out.writeString(thresholdText);
        out.writeInt(dndOverride ? 1 : 0);
        out.writeString(stateLabel);
        out.writeString(toneName);
        out.writeInt(toneIndex);
        out.writeString(summary);
        out.writeInt(stateIndex);
    }

    public static final Parcelable.Creator<AlarmMenuItem> CREATOR = new Parcelable.Creator<AlarmMenuItem>() {
        @Override
        public AlarmMenuItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads take the parcel's values in the
            // written order: title, enabled, status, thresholdText, dndOverride, stateLabel,
            // toneName, toneIndex, summary.
            AlarmMenuItem item = new AlarmMenuItem(in.readInt(), in.readInt() != 0, in.readString(), in.readString(), in.readInt() != 0, in.readString(), in.readString(), in.readInt(), in.readString());
            // stateIndex was written last, so it is read after the constructor's nine values.
            item.stateIndex = in.readInt();
            return item;
        }

        @Override
        public AlarmMenuItem[] newArray(int size) {
            return new AlarmMenuItem[size];
        }
    };
}

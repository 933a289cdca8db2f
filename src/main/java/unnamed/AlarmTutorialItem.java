/*
 * Parcelable description of one tutorial page. This lets the adapter put each page into its
 * fragment's arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the alarm tutorial: its animation (a raw resource), title and message, and whether
 * the animation plays.
 */
public final class AlarmTutorialItem implements Parcelable {
    /**
     * A raw resource id, not the animation data itself.
     */
    public final int animationRes;
    public final String title;
    public final String message;
    public final boolean playAnimation;

    public AlarmTutorialItem(int animationRes, String title, String message, boolean playAnimation) {
        this.animationRes = animationRes;
        this.title = title;
        this.message = message;
        this.playAnimation = playAnimation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(animationRes);
        out.writeString(title);
        out.writeString(message);
        out.writeInt(playAnimation ? 1 : 0);
    }

    public static final Parcelable.Creator<AlarmTutorialItem> CREATOR = new Parcelable.Creator<AlarmTutorialItem>() {
        @Override
        public AlarmTutorialItem createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the two reads of strings keep title before
            // message, as they were written.
            return new AlarmTutorialItem(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public AlarmTutorialItem[] newArray(int size) {
            return new AlarmTutorialItem[size];
        }
    };
}

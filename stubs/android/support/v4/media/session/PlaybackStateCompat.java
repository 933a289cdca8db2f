// Stand-in for androidx.media's PlaybackStateCompat (the media-compat library is not served here):
// read from a parcel in the order the state is written.
package android.support.v4.media.session;

import android.os.Parcel;
import android.text.TextUtils;

public final class PlaybackStateCompat {
    public final int state;
    public final long position;
    public final float speed;
    public final long updateTime;
    public final long bufferedPosition;
    public final long actions;
    public final CharSequence errorMessage;

    public PlaybackStateCompat(Parcel in) {
        this.state = in.readInt();
        this.position = in.readLong();
        this.speed = in.readFloat();
        this.updateTime = in.readLong();
        this.bufferedPosition = in.readLong();
        this.actions = in.readLong();
        // The library then also reads custom actions, active item, extras and error code.
        this.errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }
}

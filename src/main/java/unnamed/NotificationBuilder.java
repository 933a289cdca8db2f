/*
 * Collects notification settings and turns them into a platform Notification. Text, icon, style
 * and view settings are kept in fields, while defaults, flags, sound, ticker and timestamp are
 * written straight into the notification field. build passes this builder to
 * NotificationBuilderImpl and reads the settings back through its compatBuilder. When a style is
 * set, build lets it adjust the impl before the platform build, then swaps in any content, big or
 * heads-up view the style returns and adds the style's extras. Titles, texts and ticker are cut to
 * 5120 characters.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.jaldalin.app.cn.R;

import java.util.ArrayList;

public class NotificationBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public int number;
    public NotificationStyle style;
    public CharSequence subText;
    public String groupKey;
    public String category;
    public Bundle extras;
    public Notification publicVersion;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public String sortKey;
    public final ArrayList actions = new ArrayList<>();
    public final ArrayList people = new ArrayList<>();
    public final ArrayList invisibleActions = new ArrayList<>();
    public boolean showWhen = true;
    public boolean groupSummary = false;
    public int color = Notification.COLOR_DEFAULT;
    public int visibility = 0;
    /**
     * Defaults, flags, sound and ticker are written into this object as soon as their setters are
     * called.
     */
    public final Notification notification = new Notification();
    public final Context context;
    public String channelId;
    public int priority;
    public final ArrayList pendingExtras;
    public final boolean canBubble;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The timestamp is the construction time, not the time build is called.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;
        pendingExtras = new ArrayList<>();
        canBubble = true;
    }

    /**
     * Returns null or short input unchanged; for a 6000-character input it returns the first 5120
     * characters.
     */
    public static CharSequence limitCharSequence(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() <= 5120) {
            return charSequence;
        }
        return charSequence.subSequence(0, 5120);
    }

    /**
     * Builds the notification, letting the style adjust its views and extras.
     */
    public final Notification build() {
        // The style must run apply before platformBuilder.build, so its changes are part of the
        // built notification.
        NotificationBuilderImpl mBuilder = new NotificationBuilderImpl(this);
        NotificationBuilder mutableThis = mBuilder.compatBuilder;

        if (mutableThis.style != null) {
            mutableThis.style.apply(mBuilder);
        }

        RemoteViews contentViewHere = null;
        if (mutableThis.style != null) {
            contentViewHere = mutableThis.style.makeContentView(mBuilder);
        }
        Notification n = mBuilder.platformBuilder.build();
        // A content view from the style takes priority over the one set on this builder.
        if (contentViewHere != null) {
            n.contentView = contentViewHere;
        } else if (mutableThis.contentView != null) {
            n.contentView = mutableThis.contentView;
        }
        // The big and heads-up views are replaced only when the style returns a non-null view;
        // otherwise the platform's views stay.
        if (mutableThis.style != null
            && (contentViewHere = mutableThis.style.makeBigContentView(mBuilder)) != null) {
            n.bigContentView = contentViewHere;
        }
        if (mutableThis.style != null
            && (contentViewHere = mutableThis.style.makeHeadsUpContentView(mBuilder)) != null) {
            n.headsUpContentView = contentViewHere;
        }
        // Style extras are added only when the built notification has an extras bundle.
        if (mutableThis.style != null && n.extras != null) {
            mutableThis.style.addCompatExtras(n.extras);
        }
        return n;
    }

    public final void setContentTitle(CharSequence title) {
        contentTitle = limitCharSequence(title);
    }

    public void setContentText(CharSequence text) {
        contentText = limitCharSequence(text);
    }

    public final void setDefaults(int defaults) {
        notification.defaults = defaults;
        // Asking for default lights also sets FLAG_SHOW_LIGHTS; a later call without lights leaves
        // that flag set.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
    }

    public final void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            // Clears only the bits in mask and leaves all other flags unchanged.
            notification.flags &= ~mask;
        }
    }

    public final void setLargeIcon(Bitmap b) {
        IconCompat r = null;
        if (b != null) {
            // Below API 27, a bitmap wider or taller than the dimension limits is scaled down to
            // fit.
            if (Build.VERSION.SDK_INT < 27) {
                Resources res = context.getResources();
                int maxWidth = res.getDimensionPixelSize(
                    R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = res.getDimensionPixelSize(
                    R.dimen.compat_notification_large_icon_max_height);

                // Decide whether the bitmap really need scaling.
                final boolean needScaleByWidth = b.getWidth() > maxWidth;
                final boolean needScaleByHeight = b.getHeight() > maxHeight;

                if (needScaleByWidth || needScaleByHeight) {
                    // Both sides share the smaller ratio so the aspect ratio is kept; with limits
                    // of 100 by 100, a 400 by 200 bitmap gets min(0.25, 0.5) = 0.25 and becomes
                    // 100 by 50. Math.max(1, ...) avoids dividing by a zero size.
                    final double shrinkFactor = Math.min(((double) maxWidth) / Math.max(1,
                        b.getWidth()), ((double) maxHeight) / Math.max(1, b.getHeight()));
                    b = Bitmap.createScaledBitmap(b,
                        (int) Math.ceil(b.getWidth() * shrinkFactor),
                        (int) Math.ceil(b.getHeight() * shrinkFactor),
                        true /* filter the bitmap by using bilinear */);
                }
            }
            // A bitmap icon wraps the bitmap directly.
            r = IconCompat.createWithBitmap(b);
        }
        // A null bitmap clears the large icon.
        largeIcon = r;
    }

    public final void setSound(Uri sound) {
        notification.sound = sound;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Sets notification audio attributes together with the sound and the default stream type.
        notification.audioAttributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
    }

    /**
     * Add a rich notification style to be applied at build time.
     *
     * @param style Object responsible for modifying the notification style.
     */
    public final void setStyle(NotificationStyle style) {
        // Setting the same style again does nothing; setting null detaches it without telling the
        // old style.
        if (this.style != style) {
            this.style = style;
            if (this.style != null) {
                this.style.setBuilder(this);
            }
        }
    }

    public final void setTicker(String tickerText) {
        // The ticker is cut to 5120 characters like the other texts.
        notification.tickerText = limitCharSequence(tickerText);
    }

}

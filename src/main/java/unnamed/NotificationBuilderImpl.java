/*
 * Adapter that does all its work in the constructor. It copies the fields of a NotificationBuilder
 * and its embedded Notification into a new platform Notification.Builder on the builder's channel.
 * It then exposes that builder through BuilderAccessor.getBuilder.
 */
package unnamed;

import android.app.Notification;

/**
 * Turns a NotificationBuilder's settings, its action buttons among them, into a platform
 * Notification.Builder at build time.
 */
public final class NotificationBuilderImpl implements BuilderAccessor {
    public final NotificationBuilder compatBuilder;
    public final Notification.Builder platformBuilder;

    public NotificationBuilderImpl(NotificationBuilder b) {
        this.compatBuilder = b;
        // The embedded Notification supplies the low-level fields (when, icon, ticker, vibration,
        // sound, flags, defaults), and the rest come from the compat builder's own fields.
        Notification n = b.notification;
        Notification.Builder pb = new Notification.Builder(b.context, b.channelId);
        pb.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setDeleteIntent(n.deleteIntent)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setSound(n.sound, n.audioAttributes)
                .setContentTitle(b.contentTitle)
                .setContentText(b.contentText)
                .setSubText(b.subText)
                .setContentIntent(b.contentIntent)
                .setNumber(b.number)
                .setShowWhen(b.showWhen)
                .setPriority(b.priority)
                .setGroup(b.groupKey)
                .setGroupSummary(b.groupSummary)
                .setSortKey(b.sortKey)
                .setCategory(b.category)
                .setColor(b.color)
                .setVisibility(b.visibility)
                .setPublicVersion(b.publicVersion);
        // A null large icon or null extras are skipped rather than passed on.
        if (b.largeIcon != null) {
            pb.setLargeIcon(b.largeIcon.toIcon(b.context));
        }
        if (b.extras != null) {
            pb.addExtras(b.extras);
        }
        // Actions are added in list order, which is the order their buttons appear. Every element
        // must be a NotificationAction, or the cast throws.
        for (Object o : b.actions) {
            NotificationAction action = (NotificationAction) o;
            pb.addAction(new Notification.Action.Builder(action.icon == null ? null : action.icon.toIcon(b.context),
                    action.title, action.actionIntent)
                    .addExtras(action.extras)
                    .setAllowGeneratedReplies(action.allowGeneratedReplies)
                    .build());
        }
        this.platformBuilder = pb;
    }

    @Override
    public final Notification.Builder getBuilder() {
        return this.platformBuilder;
    }
}

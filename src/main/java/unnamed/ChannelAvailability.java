/*
 * An immutable snapshot of one notification channel's settings. It is taken when the state is
 * read, so later changes to the channel do not show in it. Each flag answers one question about
 * whether an alarm posted on channelId can be seen or heard, and the constructor takes the flags
 * in field order.
 */
package unnamed;

/**
 * What a notification channel lets an alarm do, as read by NotificationUtils2.getChannelState.
 */
public final class ChannelAvailability {
    public final String channelId;
    public final boolean enabled;
    public final boolean hasSound;
    public final boolean visibleOnLockscreen;
    public final boolean ringing;
    public final boolean highImportance;
    // The channel may sound through Do Not Disturb.
    public final boolean overrideEnabled;

    public ChannelAvailability(String channelId, boolean enabled, boolean hasSound, boolean visibleOnLockscreen,
            boolean ringing, boolean highImportance, boolean overrideEnabled) {
        this.channelId = channelId;
        this.enabled = enabled;
        this.hasSound = hasSound;
        this.visibleOnLockscreen = visibleOnLockscreen;
        this.ringing = ringing;
        this.highImportance = highImportance;
        this.overrideEnabled = overrideEnabled;
    }
}

/*
 * Immutable description of one notification button: its icon, label, the PendingIntent fired on
 * tap, extras, reply inputs and behaviour flags, all stored as given. NotificationBuilderImpl
 * reads icon, title, actionIntent, extras and allowGeneratedReplies when it converts the button to
 * a platform action.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

/**
 * A button on a notification built with NotificationBuilder (kept in its actions list).
 */
public final class NotificationAction {
    /**
     * May be null, in which case the builder adds the action without an icon.
     */
    public final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    /**
     * Merged into the platform action's extras by NotificationBuilderImpl.
     */
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final RemoteInput[] dataOnlyRemoteInputs;
    public final boolean allowGeneratedReplies;
    public final int semanticAction;
    public final boolean showsUserInterface;
    public final boolean isContextual;
    public final boolean authenticationRequired;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras,
            RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies,
            int semanticAction, boolean showsUserInterface, boolean isContextual, boolean authenticationRequired) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.semanticAction = semanticAction;
        this.showsUserInterface = showsUserInterface;
        this.isContextual = isContextual;
        this.authenticationRequired = authenticationRequired;
    }
}

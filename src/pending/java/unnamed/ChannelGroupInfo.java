/*
 * Captures a notification channel group's id, name, optional description and the channels that
 * belong to it, each wrapped in ChannelWrapper. From API 28 the channels are read from the group
 * itself; on older versions they come from the list passed in. In both cases they are filtered by
 * group id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ChannelGroupInfo {
    public final String channelGroupId;
    public final CharSequence groupName;
    public String description = null;
    public List<ChannelWrapper> channels = Collections.emptyList();

    public ChannelGroupInfo(NotificationChannelGroup notificationChannelGroup) {
        this(notificationChannelGroup, Collections.emptyList());
    }

    public ChannelGroupInfo(NotificationChannelGroup notificationChannelGroup, List<NotificationChannel> channels) {
        String id = NotificationGroupHelper.getId(notificationChannelGroup);
        Collections.emptyList();
        // A group without an id fails here with NullPointerException.
        Objects.requireNonNull(id);
        this.channelGroupId = id;
        this.groupName = NotificationGroupHelper.getName(notificationChannelGroup);
        if (Build.VERSION.SDK_INT >= 28) {
            this.description = NotificationGroupApi28.getDescription(notificationChannelGroup);
        }
        // On API 28 and up the channels argument is ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            NotificationGroupApi28.isBlocked(notificationChannelGroup);
            addChannels(NotificationGroupHelper.getChannels(notificationChannelGroup));
            return;
        }
        addChannels(channels);
    }

    /**
     * Replaces channels with a new list holding only those whose group equals this group's id; an
     * empty input yields an empty list.
     */
    public final void addChannels(List<NotificationChannel> channels) {
        ArrayList arrayList = new ArrayList();
        for (NotificationChannel notificationChannel : channels) {
            String groupId = NotificationGroupHelper.getGroup(notificationChannel);
            if (this.channelGroupId.equals(groupId)) {
                arrayList.add(new ChannelWrapper(notificationChannel));
            }
        }
        this.channels = arrayList;
    }
}

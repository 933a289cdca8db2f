/*
 * A Consumer that casts each object it receives to AppErrorEntity, turns it into an EventLogItem
 * and appends it to the list it was given.
 */
package unnamed;

import com.torvodor.app.database.AppErrorEntity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Kind 0 adds each app error to the list as an event log item.
 */
public final class ListCollector implements Consumer<Object> {
    public final List list;
    public final int kind;

    public ListCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        list.add(EventLogItem.fromEntity((AppErrorEntity) obj));
    }
}

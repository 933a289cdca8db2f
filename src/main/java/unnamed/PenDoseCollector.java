/*
 * Maps one stored dose to log items in the event log's collection, one item per error and none for
 * a dose without errors.
 */
package unnamed;

import com.jaldalin.penabstractionservice.constants.PenDoseErrors;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.joda.time.DateTime;

/**
 * Kind 0 turns each error of a stored pen dose into an event log item: its code, the dose's UTC
 * time, the pen's name, and the dose id as the count that orders items of one time.
 */
public final class PenDoseCollector implements Consumer<Object> {
    public final int kind;
    public final List pens;
    public final Collection items;

    public PenDoseCollector(int kind, List pens, Collection items) {
        this.kind = kind;
        this.pens = pens;
        this.items = items;
    }

    @Override
    public final void accept(Object obj) {
        PenDoseEntity dose = (PenDoseEntity) obj;
        String penName = dose.getPenName();
        // The last pen whose pen id matches wins. A dose with no pen, or no match, keeps the name
        // stored on the dose.
        for (Object p : pens) {
            PenEntity pen = (PenEntity) p;
            if (dose.getPen() != null && pen.getPenId() == dose.getPen().getPenId()) {
                penName = pen.getName();
            }
        }
        for (PenDoseErrors error : dose.getErrors()) {
            EventLogItem item = new EventLogItem();
            item.errorCode = error.getCode();
            // Joda's parse expects an ISO timestamp and throws IllegalArgumentException on any
            // other text, which ends the whole accept.
            item.dateTime = DateTime.parse(dose.getTimestampUTC());
            item.label = penName;
            // The cast keeps only the low 32 bits of a long id.
            item.count = (int) dose.getDoseId();
            items.add(item);
        }
    }
}

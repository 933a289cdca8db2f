/*
 * Turns each pen-dose error reported for one dose into an event log item and appends it to a
 * shared list. It maps the error's ordinal to an AppError reason, builds an item from that reason,
 * and finds the dose's pen among the supplied pens by id. It then fills in the times, the
 * formatted source and details, the label, priority and count. Nothing is added when no item
 * results or no matching pen is found.
 */
package unnamed;

import com.jaldalin.penabstractionservice.constants.PenDoseErrors;
import com.torvodor.app.core.AppError;
import com.torvodor.app.database.AppErrorEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class DoseLogConsumer implements Consumer {
    /**
     * Output list; items are appended in the order errors are accepted.
     */
    public final List logs;
    public final PenDoseEntity penDoseEntity;
    public final List pens;

    public DoseLogConsumer(PenDoseEntity penDoseEntity, List list, ArrayList arrayList) {
        this.penDoseEntity = penDoseEntity;
        this.pens = list;
        this.logs = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        AppError.Reason errorCode;
        PenDoseErrors penDoseErrors = (PenDoseErrors) obj;
        PenEntity penEntity;
        AppError.Reason.Companion companion = AppError.Reason.Companion;
        companion.getClass();
        Intrinsics.checkNotNullParameter(penDoseErrors, "penDoseError");
        AppError.Reason matchedCode = null;
        // The ordinal order of PenDoseErrors must match this table. Ordinal 0 maps to no reason, 1
        // through 9 each map to one status reason, and any higher ordinal throws.
        switch (penDoseErrors.ordinal()) {
            case 0:
                errorCode = null;
                break;
            case 1:
                errorCode = AppError.Reason.ST_WARNING_EOL;
                break;
            case 2:
                errorCode = AppError.Reason.ST_SENSOR_ERR;
                break;
            case 3:
                errorCode = AppError.Reason.ST_INTERRUPTED_DOSE;
                break;
            case 4:
                errorCode = AppError.Reason.ST_RECOVERABLE_ERR;
                break;
            case 5:
                errorCode = AppError.Reason.ST_UNRECOVERABLE_ERR;
                break;
            case 6:
                errorCode = AppError.Reason.ST_BIG_DOSE;
                break;
            case 7:
                errorCode = AppError.Reason.ST_CRC_CORRUPTED;
                break;
            case 8:
                errorCode = AppError.Reason.ST_EXP_END_OF_LIFE;
                break;
            case 9:
                errorCode = AppError.Reason.ST_DOSE_IN_PROGRESS;
                break;
            default:
                throw new InvalidStateException(8);
        }
        // With no reason, fromEntity is given null; the item is used further down only if
        // fromEntity returns non-null.
        EventLogItem fromEntity = EventLogItem.fromEntity(errorCode != null ? AppErrorEntity.create(errorCode.code, 0, 0) : null);
        PenDoseEntity penDoseEntity2 = this.penDoseEntity;
        DateTime dateTime = new DateTime(penDoseEntity2.getTimestamp());
        PenEntity pen = penDoseEntity2.getPen();
        if (pen != null) {
            int id = pen.getId();
            Iterable iterable = this.pens;
            Intrinsics.checkNotNullParameter(iterable, "<this>");
            Iterator it = iterable.iterator();
            // Linear scan that keeps the first pen with the same id. A dose without a pen, or a
            // pen id absent from the list, leaves penEntity null.
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((PenEntity) next).getId() == id) {
                        penEntity = (PenEntity) next;
                        break;
                    }
                } else {
                    penEntity = null;
                    break;
                }
            }
        } else {
            penEntity = null;
        }
        // The formatters take a list, so the single dose is wrapped in a one-element list.
        ArrayList arrayList = new ArrayList();
        arrayList.add(penDoseEntity2);
        if (fromEntity == null || penEntity == null) {
            return;
        }
        // timestamp takes the dose's scan time, while dateTime takes the dose time itself.
        fromEntity.timestamp = new DateTime(penDoseEntity2.getDoseScanTimestamp());
        fromEntity.dateTime = dateTime;
        ScanBottomSheetFragment.Companion.getClass();
        fromEntity.source = DoseTimeFormatter.formatRelativeDoseTime(arrayList);
        fromEntity.details = DoseTimeFormatter.formatDoseTimestamp(arrayList, penEntity);
        fromEntity.label = penDoseEntity2.getPenErrorCode();
        int i = fromEntity.errorCode;
        companion.getClass();
        // Reverse lookup of the item's error code among all reasons. The first reason with an
        // equal code wins; no match leaves matchedCode null.
        AppError.Reason[] values = AppError.Reason.values();
        int length = values.length;
        int i2 = 0;
        while (true) {
            if (i2 < length) {
                AppError.Reason errorCode2 = values[i2];
                if (errorCode2.code == i) {
                    matchedCode = errorCode2;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        // A dose still in progress gets the fixed priority 4, and every other error keeps its own
        // priority. For example, an ST_BIG_DOSE item takes penDoseErrors.getPriority().
        fromEntity.priority = matchedCode == AppError.Reason.ST_DOSE_IN_PROGRESS ? 4 : penDoseErrors.getPriority();
        fromEntity.count = penDoseErrors.count;
        this.logs.add(fromEntity);
    }
}

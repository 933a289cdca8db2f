/*
 * Value object for one logged error, built from a stored AppErrorEntity. Identity rests on five
 * fields: errorCode, extendedErrorCode, dqValue, dateTime and extraInt are copied by fromEntity
 * and used by equals, hashCode and toString. The remaining public fields are neither filled by
 * fromEntity nor compared, so two items differing only in them are equal.
 */
package unnamed;

import com.torvodor.app.database.AppErrorEntity;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public final class EventLogItem {

    public int errorCode;
    public int extendedErrorCode;
    public int dqValue;
    public DateTime dateTime;
    public int extraInt;
    public String source;
    public int priority;
    public int count;
    public String label;
    public String details;
    public DateTime timestamp;

    public EventLogItem() {}

    /**
     * A null entity gives null rather than an empty item.
     */
    public static final EventLogItem fromEntity(AppErrorEntity entity) {
        if (entity == null) return null;
        EventLogItem item = new EventLogItem();
        item.errorCode = entity.getErrorCode();
        item.extendedErrorCode = entity.getExtendedErrorCode();
        item.dqValue = entity.getDqValue();
        item.dateTime = entity.getDateTime();
        item.extraInt = entity.getExtraInt();
        return item;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof EventLogItem)) return false;

        EventLogItem other = (EventLogItem) object;
        if (this.errorCode != other.errorCode) return false;
        if (this.extendedErrorCode != other.extendedErrorCode) return false;
        if (this.dqValue != other.dqValue) return false;
        // dateTime is compared null-safely, so two items with null times can be equal.
        if (!KotlinChecks.areEqual(this.dateTime, other.dateTime)) return false;
        if (this.extraInt != other.extraInt) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five identity fields together with multiplier 31, in the same order equals
        // checks them.
        int hash = LogFormat.mixHash(this.extendedErrorCode,
                Integer.hashCode(this.errorCode) * 31, 31);
        int hash2 = LogFormat.mixHash(this.dqValue, hash, 31);
        // A null dateTime contributes 0, matching the null-safe comparison in equals.
        AbstractInstant abstractInstant = this.dateTime;
        return Integer.hashCode(this.extraInt) +
                ((hash2 + (abstractInstant == null ? 0 : abstractInstant.hashCode())) * 31);
    }

    /**
     * Prints the five identity fields in declaration order, ending with extraInt and a closing
     * parenthesis.
     */
    @Override
    public final String toString() {
        int errorCode = this.errorCode;
        int extendedErrorCode = this.extendedErrorCode;
        int dqValue = this.dqValue;
        AbstractInstant abstractInstant = this.dateTime;
        int extraInt = this.extraInt;
        StringBuilder sb = new StringBuilder("EventLogItem(errorCode=");
        sb.append(errorCode);
        sb.append(", extendedErrorCode=");
        sb.append(extendedErrorCode);
        sb.append(", dqValue=");
        sb.append(dqValue);
        sb.append(", dateTime=");
        sb.append(abstractInstant);
        sb.append("");
        return StringUtils3.appendTail(sb, extraInt, ")");
    }
}

/*
 * Lets ORMLite store a Joda-Time Duration in a LONG column as its length in milliseconds and
 * rebuild it on read: a 90-second duration is written as 90000 and read back as
 * Duration.millis(90000). Null passes through as null in both directions, and INSTANCE is the one
 * shared persister that getSingleton returns.
 */
package unnamed;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

import org.joda.time.Duration;

public final class DurationType extends BaseDataType {
    public static final DurationType INSTANCE = new DurationType(SqlType.LONG, new Class[]{Duration.class});

    @Override
    public final Object javaToSqlArg(FieldType fieldType, Object obj) {
        if (obj == null) {
            return null;
        }
        return Long.valueOf(((Duration) obj).getMillis());
    }

    @Override
    public final Object parseDefaultString(FieldType fieldType, String str) {
        // The column default must be a decimal millisecond count; any other text makes
        // Long.parseLong throw NumberFormatException.
        return Long.valueOf(Long.parseLong(str));
    }

    @Override
    public final Object resultToSqlArg(FieldType fieldType, DatabaseResults databaseResults, int i) throws SQLException {
        return Long.valueOf(databaseResults.getLong(i));
    }

    @Override
    public final Object sqlArgToJava(FieldType fieldType, Object obj, int i) {
        Long l = (Long) obj;
        if (l == null) {
            return null;
        }
        return Duration.millis(l.longValue());
    }

    public DurationType(SqlType sqlType, Class<?>[] clsArr) {
        super(sqlType, clsArr);
    }

    public static DurationType getSingleton() {
        return INSTANCE;
    }
}

/*
 * Stores Joda LocalTime values in ORMLite columns of SQL type LONG as milliseconds since midnight.
 * Values are converted on the way in with getMillisOfDay and back with fromMillisOfDay. One shared
 * instance is handed out through getSingleton.
 */
package unnamed;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

import org.joda.time.LocalTime;

public final class LocalTimeType extends BaseDataType {
    public static final LocalTimeType INSTANCE = new LocalTimeType(SqlType.LONG, new Class[]{LocalTime.class});

    public static LocalTimeType getSingleton() {
        return INSTANCE;
    }

    @Override
    public final Object parseDefaultString(FieldType fieldType, String str) {
        // A default string is parsed as a plain millisecond count, so "0" means midnight.
        // Non-numeric text throws NumberFormatException.
        return Long.parseLong(str);
    }

    @Override
    public final Object javaToSqlArg(FieldType fieldType, Object obj) {
        if (obj == null) {
            return null;
        }
        // For example, 01:30 becomes 5,400,000, which is 90 minutes times 60,000 ms.
        return ((LocalTime) obj).getMillisOfDay();
    }

    @Override
    public final Object sqlArgToJava(FieldType fieldType, Object obj, int i) {
        Long l = (Long) obj;
        if (l == null) {
            return null;
        }
        return LocalTime.fromMillisOfDay(l.longValue());
    }

    @Override
    public final Object resultToSqlArg(FieldType fieldType, DatabaseResults databaseResults, int i) throws SQLException {
        return Long.valueOf(databaseResults.getLong(i));
    }

    public LocalTimeType(SqlType sqlType, Class<?>[] clsArr) {
        super(sqlType, clsArr);
    }
}

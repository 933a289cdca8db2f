/*
 * An ORMLite persister that maps Joda DateTime fields to LONG columns holding epoch milliseconds.
 * Writing takes getMillis, reading rebuilds a DateTime from the long, and SQL nulls stay null both
 * ways. Callers share the one INSTANCE that getSingleton returns.
 */
package unnamed;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

import org.joda.time.DateTime;

/**
 * Stores a DateTime column as its epoch milliseconds; read back in the default zone.
 */
public final class DateTimePersister extends BaseDataType {
    public static final DateTimePersister INSTANCE = new DateTimePersister(SqlType.LONG, new Class[]{DateTime.class});

    public static DateTimePersister getSingleton() {
        return INSTANCE;
    }

    @Override
    public final Object parseDefaultString(FieldType fieldType, String str) {
        // A column default must be a decimal long string; anything else throws
        // NumberFormatException.
        return Long.parseLong(str);
    }

    @Override
    public final Object javaToSqlArg(FieldType fieldType, Object obj) {
        if (obj == null) {
            return null;
        }
        // Only the instant is stored; the DateTime's zone is dropped.
        return ((DateTime) obj).getMillis();
    }

    @Override
    public final Object sqlArgToJava(FieldType fieldType, Object obj, int i) {
        Long l = (Long) obj;
        if (l == null) {
            return null;
        }
        // A value written from another zone reads back as the same instant, not in the same zone.
        return new DateTime(l.longValue());
    }

    @Override
    public final Object resultToSqlArg(FieldType fieldType, DatabaseResults databaseResults, int i) throws SQLException {
        // wasNull is checked so that a NULL column becomes null and not a number.
        return databaseResults.wasNull(i) ? null : Long.valueOf(databaseResults.getLong(i));
    }

    public DateTimePersister(SqlType sqlType, Class<?>[] clsArr) {
        super(sqlType, clsArr);
    }
}

/*
 * Constants shared by both ends of the migration binder: the descriptor written as the interface
 * token and three consecutive transaction codes.
 */
package unnamed;

import android.os.IBinder;

/** The binder contract of IDataMigration: its interface descriptor and one transaction code per call. */
public final class DataMigrationStub {
    public static final String DESCRIPTOR = "com.jaldalin.app.datamigration.IDataMigration";
    /**
     * Codes start at FIRST_CALL_TRANSACTION, so the three calls use that value plus 0, 1 and 2.
     */
    public static final int ID = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_GET_SAS_SHA1 = ID;
    public static final int TRANSACTION_GET_APP_SHA1 = ID + 1;
    public static final int TRANSACTION_GET_NOTES_DATABASE_URI = ID + 2;

    private DataMigrationStub() {
    }
}

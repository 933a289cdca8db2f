/*
 * One-method callback receiving the bound IDataMigration; it may throw IOException or
 * RemoteException.
 */
package unnamed;

/** Told when the migration service is bound; a null service means the bind gave no binder. */
public interface DataMigrationCallback {
    void onConnected(IDataMigration service) throws java.io.IOException, android.os.RemoteException;
}

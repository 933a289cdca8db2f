/*
 * Binder interface for querying another app's migration service; every call crosses processes and
 * may throw RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The data migration service of the app this one replaces: hashes of its sensor and app data (so
 * a later copy can tell whether anything changed) and the content URI of its notes database.
 */
public interface IDataMigration extends IInterface {
    String getSasSha1() throws RemoteException;

    String getAppSha1() throws RemoteException;

    Uri getNotesDatabaseUri() throws RemoteException;
}

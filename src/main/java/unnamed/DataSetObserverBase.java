/*
 * Abstract base that adds nothing to DataSetObservable's observer registration and notification.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class DataSetObserverBase extends DataSetObservable {
}

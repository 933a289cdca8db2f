/*
 * Marker for binder interfaces; it adds nothing to the IInterface contract.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface
{
}

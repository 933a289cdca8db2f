/*
 * Defers one of four static BrazeGeofenceManager calls on the stored manager until invoke runs,
 * with kind choosing which call is made.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;

public final class BrazeGeofenceSupplier implements Provider {
    public final int kind;

    public final BrazeGeofenceManager manager;

    public BrazeGeofenceSupplier(BrazeGeofenceManager manager, int n) {
        this.kind = n;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int n = kind;
        BrazeGeofenceManager manager = this.manager;
        switch (n) {
            case 0:
                return BrazeGeofenceManager.u(manager);
            case 1:
                return BrazeGeofenceManager.x(manager);
            case 2:
                return BrazeGeofenceManager.s(manager);
            // Any kind other than 0, 1 or 2 falls through to b.
            default:
                return BrazeGeofenceManager.b(manager);
        }
    }
}

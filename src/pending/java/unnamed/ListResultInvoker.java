/*
 * Defers one of nine static calls on the stored list until invoke runs, with index picking the
 * target. Values 0 to 7 each select a specific call, and any other index uses the last one.
 */
package unnamed;

import com.braze.location.GooglePlayLocationUtils;
import com.braze.managers.BrazeGeofenceManager;

import java.util.ArrayList;
import java.util.List;

public final class ListResultInvoker implements Callback {
    public final int index;
    public final List args;

    public ListResultInvoker(final List args, final int index) {
        this.index = index;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 cast args to ArrayList, so those three throw ClassCastException if
        // the constructor was given another List type. The other indexes pass the list as a plain
        // List.
        switch (this.index) {
            case 0: {
                return BrazeGeofenceManager.d((ArrayList)this.args);
            }
            case 1: {
                return GooglePlayLocationUtils.E((ArrayList)this.args);
            }
            case 2: {
                return GooglePlayLocationUtils.y((ArrayList)this.args);
            }
            case 3: {
                return GooglePlayLocationUtils.n(this.args);
            }
            case 4: {
                return bo.app.e1.a(this.args);
            }
            case 5: {
                return bo.app.sd.b(this.args);
            }
            case 6: {
                return bo.app.v5.a(this.args);
            }
            case 7: {
                return bo.app.wc.a(this.args);
            }
            default: {
                return bo.app.z9.c(this.args);
            }
        }
    }
}

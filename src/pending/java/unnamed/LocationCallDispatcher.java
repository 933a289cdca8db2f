/*
 * Provider that passes its stored Location to one of three static methods of
 * BrazeInternalLocationApi, chosen by the kind fixed at construction, and returns that method's
 * result. Kinds 0 and 1 each select their own method. Every other kind, including negative ones,
 * uses the third.
 */
package unnamed;

import android.location.Location;

import com.braze.location.BrazeInternalLocationApi;

public final class LocationCallDispatcher implements Provider {
    public final int kind;
    public final Location location;

    public LocationCallDispatcher(Location location2, int i) {
        this.kind = i;
        this.location = location2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Location location2 = this.location;
        switch (i) {
            case 0:
                return BrazeInternalLocationApi.c(location2);
            case 1:
                return BrazeInternalLocationApi.m(location2);
            default:
                return BrazeInternalLocationApi.g(location2);
        }
    }
}

/*
 * Handles only message 1. It asks availability.b for a status for the application context. For
 * status 1, 2, 3 or 9 it wraps the intent from availability.a in an activity PendingIntent and
 * passes that to availability.f.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesErrorHandler extends ClientLooperHandler {

    public final GoogleApiAvailability availability;
    public final Context context;

    public PlayServicesErrorHandler(GoogleApiAvailability googleApiAvailability, Context context2) {
        // Threads without a Looper fall back to the main Looper, so construction works on any
        // thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.availability = googleApiAvailability;
        this.context = context2.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            int a = com.google.android.gms.common.a.a;
            GoogleApiAvailability googleApiAvailability = this.availability;
            Context context2 = this.context;
            int b = googleApiAvailability.b(context2, a);
            int versionCode = AvailabilityConstants.versionCode;
            if (b == 1 || b == 2 || b == 3 || b == 9) {
                // A null intent is passed on as a null PendingIntent; f is still called.
                Intent a2 = googleApiAvailability.a(context2, b, "n");
                googleApiAvailability.f(context2, b, a2 == null ? null : PendingIntent.getActivity(context2, 0, a2, 201326592));
            }
        }
    }
}

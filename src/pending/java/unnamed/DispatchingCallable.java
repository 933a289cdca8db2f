/*
 * Packs many static calls into one Provider type. The constructor fixes an index and an argument,
 * and invoke picks the call by index and casts the argument to the type that call takes. The
 * pairing of index and argument type is not checked until invoke runs, where a mismatch throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.braze.enums.CardKey;
import com.braze.enums.DeviceKey;
import com.braze.models.FeatureFlag;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;

public final class DispatchingCallable implements Provider
{
    public final Object arg;
    /**
     * Chooses the branch in invoke. Each value from 0 to 25 has its own case, and any other value,
     * negative or above 25, reaches the default call.
     */
    public final int index;

    public DispatchingCallable(final int index, final Object arg) {
        this.index = index;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // The default label is written first but runs only when no case matches, so its position
        // does not change which call an index selects.
        switch (this.index) {
            default: {
                return bo.app.z9.a((bo.app.y9)this.arg);
            }
            case 25: {
                return bo.app.y5.a((bo.app.y5)this.arg);
            }
            case 24: {
                return bo.app.w4.a((bo.app.e7)this.arg);
            }
            case 23: {
                return bo.app.w4.b((bo.app.f7)this.arg);
            }
            case 22: {
                return bo.app.w3.a((DeviceKey)this.arg);
            }
            case 21: {
                return bo.app.ud.b((JSONArray)this.arg);
            }
            case 20: {
                return bo.app.u3.a((bo.app.x6)this.arg);
            }
            case 19: {
                return bo.app.sa.b((bo.app.f)this.arg);
            }
            case 18: {
                return bo.app.ra.a((bo.app.ta)this.arg);
            }
            case 17: {
                return bo.app.p5.a((bo.app.h7)this.arg);
            }
            case 16: {
                return bo.app.p0.b((bo.app.lc)this.arg);
            }
            case 15: {
                return bo.app.o5.a((Map.Entry)this.arg);
            }
            case 14: {
                return bo.app.m4.a((bo.app.cb)this.arg);
            }
            case 13: {
                return bo.app.m1.a((bo.app.m1)this.arg);
            }
            case 12: {
                return bo.app.l6.a((Task)this.arg);
            }
            case 11: {
                return bo.app.k5.a((bo.app.va)this.arg);
            }
            case 10: {
                return bo.app.jb.a((bo.app.kb)this.arg);
            }
            case 9: {
                // Cases 10 and 9 call the same method name on bo.app.jb, and the cast picks the
                // overload: kb for 10, fb for 9.
                return bo.app.jb.a((bo.app.fb)this.arg);
            }
            case 8: {
                return bo.app.h5.a((bo.app.y6)this.arg);
            }
            case 7: {
                return bo.app.gd.a((File[])this.arg);
            }
            case 6: {
                return bo.app.gc.a((bo.app.gc)this.arg);
            }
            case 5: {
                return bo.app.d.a((bo.app.d)this.arg);
            }
            case 4: {
                return bo.app.c4.a((Context)this.arg);
            }
            case 3: {
                return bo.app.bd.a((bo.app.bd)this.arg);
            }
            case 2: {
                return bo.app.b6.b((FeatureFlag)this.arg);
            }
            case 1: {
                return bo.app.b6.a((bo.app.b6)this.arg);
            }
            case 0: {
                // Only this case passes a fixed extra argument, Boolean.TRUE, ahead of the stored
                // one.
                return bo.app.a3.a(Boolean.TRUE, (CardKey)this.arg);
            }
        }
    }
}

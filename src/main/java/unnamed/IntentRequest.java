/*
 * Bundles an intent with the context to launch it from and string resources for a title and a
 * message shown alongside it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jaldalin.app.cn.R;
import kotlin.jvm.internal.Intrinsics;

public final class IntentRequest {

    public final int titleRes;
    public final Intent intent;
    public final int messageRes;
    public final Context context;

    public IntentRequest(int titleRes, Intent intent, Context context) {
        super();
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(context, "context");
        this.titleRes = titleRes;
        this.intent = intent;
        // This form sets no message resource, leaving the field at 0.
        this.messageRes = 0;
        this.context = context;
    }

    public IntentRequest(Context context, Intent intent) {
        super();
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument form fixes both title and message to the automatic-glucose strings.
        this.titleRes = R.string.automatic_glucose;
        this.intent = intent;
        this.messageRes = R.string.automatic_frestyle2_only;
        this.context = context;
    }
}

package unnamed;

import com.torvodor.app.ui.common.KtBaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BaseActivityHolder {
    /**
     * Never returns null; if instance is unset, this throws an uninitialized-property error.
     */
    public static KtBaseActivity getBaseActivity() {
        KtBaseActivity ktBaseActivity = KtBaseActivity.instance;
        if (ktBaseActivity != null) {
            return ktBaseActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newBaseActivity");
        throw null;
    }

    /** The current base activity, under the name the account option pages use. */
    public static KtBaseActivity currentActivity() {
        return getBaseActivity();
    }
}

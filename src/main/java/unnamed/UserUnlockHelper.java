/*
 * Reports whether the current user has unlocked credential-protected storage since boot.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockHelper {
    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}

/*
 * Holds the application context used for emoji font loading.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the emoji font in the background for one context.
 */
public final class EmojiInitializer {
    public final Context context;

    public EmojiInitializer(Context context) {
        // Keeping the application context means this object holds no activity alive.
        this.context = context.getApplicationContext();
    }
}

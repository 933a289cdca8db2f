/*
 * A value object for one help row; both constructors set messageRes to 0, so no row built here has
 * a sub-title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jaldalin.app.cn.R;

/** One row of the help list: its title (and optional sub-title) and the screen it opens. */
public final class HelpItem {
    public final int title;
    public final int messageRes;
    public final Intent intent;
    public final Context context;

    public HelpItem(int title, Intent intent, Context context) {
        this.title = title;
        this.messageRes = 0;
        this.intent = intent;
        this.context = context;
    }

    /** The automatic glucose readings tutorial. */
    public HelpItem(Context context, Intent intent) {
        // Delegates with the automatic glucose title, so the two constructors differ only in
        // argument order and in where the title comes from.
        this(R.string.automatic_glucose, intent, context);
    }
}

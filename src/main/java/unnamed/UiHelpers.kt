/*
 * Returns one fixed drawable resource id, whatever context is passed in.
 */
package unnamed

import android.content.Context
import com.jaldalin.app.cn.R

object UiHelpers {
    /** Bitmap resource shown as the large icon of the app's notifications. */
    @JvmStatic
    fun largeIconRes(context: Context): Int = R.drawable.logo_action
}

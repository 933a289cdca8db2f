// Stand-in for the insulin-pen SDK's manager API (not served by any registry): the application context the
// SDK keeps for its file store.
package unnamed

import android.content.Context

object SdkContext {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

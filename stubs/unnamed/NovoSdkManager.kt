// Stand-in for the insulin-pen SDK's manager API (not served by any registry): the calls the app makes on
// the SDK manager, and the process-wide holder of the one manager.
package unnamed

import android.nfc.Tag

interface NovoSdkManager {
    /** Loads the registered pens from the SDK's store. */
    fun reload()

    fun subscribe(consumer: SdkConsumer)

    fun unsubscribe(consumer: SdkConsumer)

    /** Registers the pen found by the last scanMeta. */
    fun registerPen()

    /** Reads the pen on the tag without updating it; any pen is accepted. */
    fun scanMeta(tag: Tag?, timestamp: Long)

    /** Reads the pen on the tag and updates it when its id is among the given pen ids. */
    fun scanDoses(tag: Tag?, pens: List<Long>, timestamp: Long)

    /** Deletes the SDK's store of registered pens. */
    fun wipe()
}

object NovoSdkManagerHolder {
    @JvmStatic
    var instance: NovoSdkManager? = null
}

// Stand-in for the insulin-pen SDK's manager API (not served by any registry): receives the manager's
// state after each action, or its error.
package unnamed

import com.novonordisk.digitalhealth.novopen.sdk.SdkError
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel

interface SdkConsumer {
    fun onError(e: SdkError?)

    fun accept(sdkModel: SdkModel?)
}

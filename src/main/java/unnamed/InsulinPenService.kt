/*
 * Both properties are nullable, so callers must cope with a missing network service or a missing
 * intent.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.torvodor.app.network.NetworkService

/**
 * What the insulin pen fragments reach the app's services through: the network service, the
 * intent a finished pen flow returns to, and connecting a fragment to the service.
 */
interface InsulinPenService {
    val network: NetworkService?
    val initialIntent: Intent?

    fun connect(fragment: Fragment)
}

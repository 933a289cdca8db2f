/*
 * Maps the platform connectivity service's active network to NETWORK_REACHABLE only when one
 * exists and reports connected; a missing service, no active network or one still connecting gives
 * NETWORK_UNREACHABLE.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.torvodor.app.types.NetworkStatus

/** Whether the phone is online now: reachable with a connected active network, otherwise unreachable. */
@Suppress("DEPRECATION")
fun Context.getNetworkStatus(): NetworkStatus {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val network = manager?.activeNetworkInfo
    return if (network != null && network.isConnected) NetworkStatus.NETWORK_REACHABLE else NetworkStatus.NETWORK_UNREACHABLE
}

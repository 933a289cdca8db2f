/*
 * Each call fetches the service again and casts it, so the provider must return a
 * NetworkServiceImpl.
 */
package unnamed

import com.torvodor.app.network.NetworkServiceImpl

/** Clears what the app keeps of the signed-in user, through the account service. */
class GlucoseUnitSupplier(private val accountService: ValueProvider<*>) {
    fun clearUserCache() {
        (accountService.get() as NetworkServiceImpl).clearUserData()
    }
}

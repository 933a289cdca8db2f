package unnamed

import android.content.Context
import com.torvodor.app.network.NumeraWebApi
import com.torvodor.app.types.ApplicationConfigurationValues

/** What a direct account-server call needs: the API, the downloaded configuration and a context. */
class RestCallHandlerImpl(
    @JvmField val context: Context,
    @JvmField val numera: NumeraWebApi,
    @JvmField val config: ApplicationConfigurationValues
)

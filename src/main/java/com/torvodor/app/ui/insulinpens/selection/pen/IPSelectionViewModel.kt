/*
 * Lazily builds a SupportedPens from the owner's Context on the IO dispatcher, caches it, and
 * serves pen infos, colours per pen name and insulin types from it. If the Context is gone and
 * nothing is cached, each getter returns an empty list or sequence.
 */
package com.torvodor.app.ui.insulinpens.selection.pen

import android.content.Context
import com.torvodor.app.insulinpens.SupportedPens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import unnamed.ScopedViewModel
import java.lang.ref.WeakReference

class IPSelectionViewModel(context: Context) : ScopedViewModel(WeakReference(context)) {

    @Volatile
    private var supportedPens: SupportedPens? = null

    /**
     * Returns the list of supported pens
     */
    suspend fun getListOfPens() = getSupportedPens()?.penInfos ?: arrayListOf()

    suspend fun getListOfSupportedPenColors(penName: String) = getSupportedPens()?.let { supportedPens ->
        supportedPens.getListOfSupportedPenColors(penName)
    } ?: arrayListOf()

    suspend fun getSequenceOfInsulinTypes() = getSupportedPens()?.insulinTypes ?: sequenceOf()

    private suspend fun getSupportedPens(): SupportedPens? = coroutineScope {
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            synchronized(this) {
                // Reuses the cache; otherwise the owner WeakReference yields null once the Context
                // is collected, and nothing gets cached then.
                supportedPens ?: ((this@IPSelectionViewModel.owner as WeakReference<*>).get() as Context?)
                    ?.let { context ->
                        SupportedPens(context)
                            .also { this@IPSelectionViewModel.supportedPens = it }
                    }
            }
        }
    }

}

/*
 * Binds the tutorial's title, image, top text and message views from the core's layout into the
 * core, then fills them from the tutorial data. The view lookup runs at once. The text and image
 * updates are launched later on the given scope, and only when the core has a context.
 */
package com.torvodor.app.util.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.TutorialCore
import unnamed.TutorialData
import unnamed.TutorialIds

object TutorialUtils {
    @JvmStatic
    fun setTutorialLayout(core: TutorialCore, elements: TutorialIds,
                          data: TutorialData, scope: CoroutineScope
    ) {
        val layout = core.view
        // When the layout is null the core's view fields keep their earlier values, and the
        // callback still writes to those.
        layout?.let {
            core.title = it.findViewById(elements.titleId)
            core.image = it.findViewById(elements.imageId)
            core.topText = it.findViewById(elements.topTextId)
            core.message = it.findViewById(elements.messageId)
        }
        val context = core.context
        val callback: (suspend () -> Unit)? = if (context != null) {
            {
                core.title?.text = context.getString(data.titleRes)
                core.image?.setImageResource(data.imageRes)
                core.topText?.visibility = View.GONE
                core.message?.text = context.getString(data.messageRes)
            }
        } else null
        callback?.let { scope.launch { it() } }
    }
}

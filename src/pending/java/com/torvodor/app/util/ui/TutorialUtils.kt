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
        // Views are looked up only when the core has a layout; otherwise the views already on the
        // core stay as they are.
        layout?.let {
            core.titleText = it.findViewById(elements.titleId)
            core.image = it.findViewById(elements.imageId)
            core.subtitle = it.findViewById(elements.subtitleId)
            core.body = it.findViewById(elements.bodyId)
        }
        val context = core.context
        // Resources need a context, so with none, no update is launched.
        val callback: (suspend () -> Unit)? = if (context != null) {
            {
                core.titleText?.text = context.getString(data.titleRes)
                core.image?.setImageResource(data.imageRes)
                // The subtitle is always hidden, whatever the data holds.
                core.subtitle?.visibility = View.GONE
                core.body?.text = context.getString(data.bodyRes)
            }
        } else null
        callback?.let { scope.launch { it() } }
    }
}

package com.torvodor.app.insulinpens

import android.content.Context
import com.torvodor.app.core.App
import kotlinx.coroutines.coroutineScope
import unnamed.p25
import unnamed.setActivated

/**
 * Clear all insulin pens and reset activation state
 */
internal suspend fun clearAllPensAndDeactivate(context: Context): Boolean =
    coroutineScope {
        // A missing pen service counts as a failed wipe.
        val success = App.penAbstractionService?.wipeDatabase() ?: false

        success
            .takeIf { yes ->
                yes
            }?.also {
                p25.d.a("PAS db wiped successfully")
            } ?: p25.d.b("PAS db wiped with failure")

        p25.d.b("App no longer has activated pen")
        // Activation is reset even when the wipe fails.
        context.setActivated(false)

        success
    }

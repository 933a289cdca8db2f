package com.torvodor.app.insulinpens

import android.content.Context

/**
 * Clear all insulin pens and reset activation state
 */
internal suspend fun clearAll(context: Context) {
    // The wipe result is dropped, so callers only wait for completion.
    clearAllPensAndDeactivate(context)
}

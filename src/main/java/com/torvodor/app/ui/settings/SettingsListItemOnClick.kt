package com.torvodor.app.ui.settings

import android.view.View

/**
 * Single shared instance that can be passed wherever a (View) -> Unit click callback is expected.
 */
object SettingsListItemOnClick : (View) -> Unit {
    // Default handler: does nothing
    override fun invoke(view: View) {
    }
}

/*
 * Assigns the action bar's display flags outright, which clears the up arrow and every other flag.
 */
package com.torvodor.app.ui.common

import androidx.appcompat.app.ActionBar

/** Puts the action bar back to its default display: the home element and the title shown. */
fun ActionBar.setDefaultDisplayOptions() {
    displayOptions = ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE
}

/*
 * Suspend callback that sets the stored text, doing nothing for a null view.
 */
package com.torvodor.app.util.ui

import android.widget.TextView

class TextSetter(private val view: TextView?, private val sequence: CharSequence) :
    suspend () -> Unit {
    override suspend fun invoke() { view?.text = sequence }
}

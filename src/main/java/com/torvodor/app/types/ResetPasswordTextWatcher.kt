package com.torvodor.app.types

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaldalin.app.cn.R

/**
 * A watcher for the password reset input. Enables the accept button only
 * when the input is not blank.
 * @param thisRun The dialog view that holds the buttons.
 */
class ResetPasswordTextWatcher(private val thisRun: View) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Not used.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or whitespace-only input counts as empty, so "   " keeps the accept button
        // disabled.
        if (s != null && !s.isBlank())
        {
            // At least 1 character has been entered (excluding spaces).
            PassingObjects.Dialog.getButtonAccept(thisRun)?.isEnabled = true
            // The button is looked up again on every change. If the dialog has no accept button,
            // these calls do nothing.
            PassingObjects.Dialog.getButtonAccept(thisRun)?.setTextColor(thisRun.context.getColor(R.color.blue))
        } else {
            // Empty input discarding spaces.
            PassingObjects.Dialog.getButtonAccept(thisRun)?.isEnabled = false
            PassingObjects.Dialog.getButtonAccept(thisRun)?.setTextColor(thisRun.context.getColor(R.color.bg_grey_button_disabled))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Not used.
    }
}

/*
 * A TextWatcher tied to one form field of an account activity; only onTextChanged does any work.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torvodor.app.ui.account.AccountActivity

/** Records whether a form field holds a value after each change and re-checks the form. */
class FieldWatcher(private val activity: AccountActivity, private val type: FieldType2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // isNullOrBlank counts whitespace-only text such as "  " as empty and marks the field
        // false; the entry is written before refreshValidation, so the re-check sees it.
        activity.fieldValidity[type] = !s.isNullOrBlank()
        activity.refreshValidation()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

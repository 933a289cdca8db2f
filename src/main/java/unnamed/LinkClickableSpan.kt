/*
 * Makes a span of text clickable: a click clears the TextView's selection, redraws the view and
 * then passes the click to the listener, while the span's text is drawn in the theme's accent
 * color.
 */
package unnamed

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.jaldalin.app.cn.R

class LinkClickableSpan(
        private val textView: TextView,
        private val listener: View.OnClickListener
) : ClickableSpan() {
    override fun onClick(view: View) {

        // Reset the selection of the TextView's underlying text
        val stringSpannable = (view as TextView).text
        // Putting the cursor at index 0 removes any highlight left by the click; the cast throws
        // if the text is not Spannable.
        Selection.setSelection(stringSpannable as Spannable, 0)

        view.invalidate()

        listener.onClick(view)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        val color = textView.resources.getColor(R.color.theme_primary_text_accent, null)
        textPaint.color = color

    }
}

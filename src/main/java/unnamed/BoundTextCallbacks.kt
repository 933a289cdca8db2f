/*
 * Glue between a text field and its data binding. BoundTextWatcher sits on the field and passes
 * each onTextChanged first to a TextChangedCallback, which forwards it to the binding. It then
 * calls an inverse listener such as TextAttrChangedListener, which writes the field's text to the
 * view model.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/** A binding that is told of its text field's changes (the binding's onTextChanged callback). */
interface TextChangedListenerCallback {
    fun onBoundTextChanged(sourceId: Int, text: CharSequence?, start: Int, before: Int, count: Int)
}

/** Hands a text field's onTextChanged to its binding. */
class TextChangedCallback(private val listener: TextChangedListenerCallback) : TextViewBindingAdapter.OnTextChanged {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The source id is always 1, so the binding cannot tell several fields apart through this
        // callback.
        listener.onBoundTextChanged(1, s, start, before, count)
    }
}

/** Two-way binding of the delete-account password field: the typed text goes back to the view model. */
class TextAttrChangedListener(private val binding: DeleteAccountFragmentBinding) : InverseBindingListener {
    override fun onChange() {
        // Without a view model or its input, the typed text is dropped.
        binding.viewModel?.inputText?.update(binding.passwordField.text.toString())
    }
}

/** The text watcher a binding puts on its field: text changes, then the inverse binding. */
class BoundTextWatcher(
    private val onTextChanged: TextViewBindingAdapter.OnTextChanged?,
    private val textAttrChanged: InverseBindingListener?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Either callback may be null and is then skipped; the inverse listener always runs
        // second.
        onTextChanged?.onTextChanged(s, start, before, count)
        textAttrChanged?.onChange()
    }

    override fun afterTextChanged(s: Editable?) {}
}

/*
 * Binds the delete-account form to an AccountDeletionModel. The model's inputText LiveData fills
 * the password field and its submitEnabled LiveData drives the submit button. Typing writes back
 * whether the field is non-empty, and a click launches DeleteAccountCoroutine on the IO dispatcher
 * in the model's viewModelScope. Setters and LiveData callbacks only set bits in dirtyFlags under
 * a lock and call requestRebind; executeBindings later takes and clears those bits and touches
 * just the views they select. The click listener and text watcher are attached once, on the pass
 * that carries the initial-bind bit set by invalidateAll in init.
 */
package unnamed

import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.adapters.TextViewBindingAdapter
import com.jaldalin.app.cn.R
import com.google.android.material.textfield.TextInputLayout
import com.torvodor.app.core.App
import com.torvodor.app.types.Analytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAccountFragmentBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ActivityFormBinding(null, view, bindings[2] as Button, bindings[1] as EditText),
    ClickCallback, TextChangedListenerCallback {

    /**
     * sViewsWithIds maps the layout's non-bound views to slots 3 to 6 of the seven-slot bindings
     * array; slots 0 to 2 hold the root layout, the EditText and the Button cast in the superclass
     * call.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fragment_delete_account_title, 3)
            sViewsWithIds.put(R.id.fragment_delete_account_inputLayout, 4)
            sViewsWithIds.put(R.id.fragment_delete_account_subText, 5)
            sViewsWithIds.put(R.id.bottomBar, 6)
        }
    }

    private val textAttrChanged = TextAttrChangedListener(this)

    // Bits: 1 = input text, 2 = submit enabled, 4 = view model, 8 = initial bind
    private var dirtyFlags = -1L
    private val textChangedCallback: TextChangedCallback
    private val clickCallback: ClickCallbackListener

    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    init {
        bindings[6] as LinearLayout?
        bindings[4] as TextInputLayout?
        bindings[5] as TextView?
        bindings[3] as TextView?
        submitButton.tag = null
        passwordField.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        textChangedCallback = TextChangedCallback(this)
        clickCallback = ClickCallbackListener(2, 1, this)
        // Replaces the starting value of -1 with only the initial-bind bit, then schedules the
        // first executeBindings.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 31 is the view model, and it sets bit 4 so the next pass re-reads both
        // LiveData fields from the new model; any other id returns false.
        if (31 == variableId) {
            viewModel = variable as AccountDeletionModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            notifyPropertyChanged(31)
            requestRebind()
            return true
        }
        return false
    }

    override fun onCallbackClick(sourceId: Int, view: View) {
        val model = viewModel
        // With no model bound the click does nothing; analytics stays null when App.instance is
        // null.
        if (model != null) {
            val app = App.instance
            val analytics: Analytics? = app?.analytics
            Logger2.log("Delete Account Button Pressed")
            val scope = model.viewModelScope
            scope.launch(Dispatchers.IO) { DeleteAccountCoroutine(model, analytics)(this) }
        }
    }

    /** A typed password enables the submit button; an empty field disables it. */
    override fun onBoundTextChanged(sourceId: Int, text: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel?.submitEnabled?.update(!text.isNullOrEmpty())
    }

    override fun executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val model = viewModel
        var enabled = false
        var watcher: TextWatcher? = null
        var text: String? = null
        if ((dirty and 0xfL) != 0L) {
            // Mask 0xd is bits 1, 4 and 8, and mask 0xe is bits 2, 4 and 8. A submitEnabled change
            // alone (dirty = 2) re-reads only the flag and leaves the field text untouched, while
            // a new model (dirty = 4) re-reads both.
            if ((dirty and 0xdL) != 0L) {
                val inputText = model?.inputText
                // Registers the LiveData under local id 0, which onFieldChange maps back to bit 1;
                // with a null model, text stays null.
                updateLiveDataRegistration(0, inputText)
                text = inputText?.value as String?
            }
            if ((dirty and 0xeL) != 0L) {
                val submitEnabled = model?.submitEnabled
                updateLiveDataRegistration(1, submitEnabled)
                // safeUnbox turns a null value into false, so a missing model or unset LiveData
                // disables the button.
                enabled = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabled?.value as Boolean?)
            }
        }
        if ((dirty and 0xeL) != 0L) {
            submitButton.isEnabled = enabled
        }
        if ((dirty and 8L) != 0L) {
            submitButton.setOnClickListener(clickCallback)
            val field = passwordField
            val callback = textChangedCallback
            val listener = textAttrChanged
            if (callback != null || listener != null) {
                watcher = BoundTextWatcher(callback, listener)
            }
            // Swap the previously tracked text watcher for the new one
            val oldTag = field.getTag(R.id.textWatcher)
            field.setTag(R.id.textWatcher, watcher)
            val oldWatcher = oldTag as TextWatcher?
            if (oldWatcher != null) {
                // Removing the previous watcher keeps a rebind from leaving two watchers that both
                // fire on every keystroke.
                field.removeTextChangedListener(oldWatcher)
            }
            if (watcher != null) {
                field.addTextChangedListener(watcher)
            }
        }
        if ((dirty and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(passwordField, text)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        // Local id 0 is inputText and 1 is submitEnabled, matching the updateLiveDataRegistration
        // calls; only fieldId 0 marks anything dirty, and unknown local ids return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    changed = true
                }
            }
            return changed
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }
}

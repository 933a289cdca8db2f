/*
 * The dialog is built from the model only when the framework asks for it, after showDialog hands
 * the fragment to the fragment manager.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a ScreenViewModel as an alert dialog: its title, message, icon and buttons. A button's
 * action, when it is a () -> Any?, runs on its press; every button closes the dialog.
 */
class ScreenDialogFragment(private val model: ScreenViewModel) : DialogFragment() {

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Each part is set only when the model gives it, so a model with no button texts yields a
        // dialog with no buttons.
        model.title?.let { builder.setTitle(it) }
        model.message?.let { builder.setMessage(it) }
        model.icon?.let { builder.setIcon(it) }
        model.positiveText?.let { builder.setPositiveButton(it) { _, _ -> run(model.positiveAction) } }
        // The negative button has no listener, so pressing it only closes the dialog.
        model.negativeText?.let { builder.setNegativeButton(it, null) }
        model.neutralText?.let { builder.setNeutralButton(it) { _, _ -> run(model.neutralAction) } }
        return builder.create()
    }

    /**
     * Any other action type, or null, is ignored.
     */
    private fun run(action: Any?) {
        (action as? Function0<*>)?.invoke()
    }
}

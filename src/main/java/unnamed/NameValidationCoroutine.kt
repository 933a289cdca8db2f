/*
 * Checks the name typed into the pen-settings field. The check passes the session, the pen serial
 * (empty when null) and the text to an IoDispatchCoroutine. A valid name schedules a data upload,
 * re-attaches the focus listener and navigates back. An invalid name only re-attaches the
 * listener.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.torvodor.app.core.App
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment
import kotlinx.coroutines.coroutineScope

suspend fun validateName(fragment: IPSettingsNameFragment, view: View) = Unit
    .let {
        val nameState = fragment.nameViewModel
        val binding = fragment.binding
        val other = binding.nameInput.text.toString()
        // Without a session supervisor the name counts as invalid, so the screen stays open.
        val isNameValid = App.sessionSupervisor
            ?.let { session ->
                IoDispatchCoroutine(session, nameState.penSerialNumber.orEmpty(), other)()
            }
            ?: false
        if (isNameValid) {
            DataUploadJob.scheduleUpload(view.context)
            val nameInput = fragment.binding
                .nameInput
            // The focus listener is replaced before navigating up.
            nameInput.onFocusChangeListener = NameFieldFocusListener(
                fragment,
                nameInput
            )
            fragment.findNavController().navigateUp()
        } else {
            val nameInput = fragment.binding.nameInput
            nameInput.onFocusChangeListener = NameFieldFocusListener(fragment, nameInput)
        }
    }

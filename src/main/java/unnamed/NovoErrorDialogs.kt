/*
 * Two builders of pen dose error dialogs on PassingObjects.Dialog. One shows a single error with
 * an optional secondary page. The other summarises a list and returns null when nothing in it is a
 * real error.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.types.PassingObjects
import kotlinx.coroutines.CoroutineScope

/** The dialog of a pen dose [error]: its title, its primary messages filled with [messageParam], and the error code; "more" shows the secondary message. */
fun PassingObjects.Dialog.novoError(
    fragmentManager: FragmentManager,
    scope: CoroutineScope,
    error: PenDoseErrorDialog,
    messageParam: String?,
    errorCodeParam: String?,
    onDismiss: () -> Unit?,
): PassingObjects.Dialog.Generic {
    // Any attached fragment's context serves; with none, context is null and every primary message
    // line resolves to null.
    val context = fragmentManager.fragments.firstNotNullOfOrNull { it.context }
    val primary = error.messageIdsPrimary.map { context?.getString(it, messageParam) }
    // Example: two primary texts and code "E12" join as text1, blank line, text2, blank line, E12;
    // null lines drop out.
    val message = (primary + (errorCodeParam ?: error.errorCode)).filterNotNull().joinToString("\n\n")
    val dialog = ok(context, error.titleId, message) { _, _ -> onDismiss() }
    // The neutral "more" button opens the secondary page, whose back button shows the primary
    // dialog again.
    if (error.moreButtonId != 0) dialog.button(android.content.DialogInterface.BUTTON_NEUTRAL, error.moreButtonId) { _, _ ->
        create(context, error.titleId, error.messageIdSecondary, error.backButtonId, 0, 0, { _, _ -> dialog.show() }).show()
    }
    return dialog
}

/** The dose error dialog for [errors] (error kinds, or the doses that carry them); null when none of them is an error. */
fun PassingObjects.Dialog.novoError(
    context: Context?,
    scope: CoroutineScope,
    errors: List<*>?,
    errorCode: String?,
    doseTime: String?,
    penName: String?,
): PassingObjects.Dialog.Generic? {
    val kinds = errors.orEmpty().flatMap { if (it is PenDoseEntity) it.getErrors() else listOfNotNull(it as? PenDoseErrors) }
    // An empty or null list, or one holding only DEFAULT kinds, gives no dialog.
    if (kinds.none { it != PenDoseErrors.DEFAULT }) return null
    return ok(context, R.string.novo_dose_error, listOfNotNull(penName, doseTime, errorCode).joinToString("\n"))
}

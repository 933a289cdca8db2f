package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.core.AppError
import com.torvodor.app.types.PassingObjects

data class PenDoseErrorDialog(
  val titleId: Int,
  val messageIdsPrimary: IntArray,
  val messageIdSecondary: Int,
  val errorCode: String,
) {

  /**
   * 0 means the dialog has no "more" or "back" button; both are set only when a secondary message
   * exists.
   */
  val moreButtonId = if (messageIdSecondary != 0) R.string.dialog_error_more else 0
  val backButtonId = if (messageIdSecondary != 0) R.string.back else 0

  fun show(
    supportFragmentManager: FragmentManager,
    lifecycleScope: LifecycleCoroutineScope,
    messageParam: String? = null,
    errorCodeParam: String? = null,
    onDismiss: () -> Unit? = { null }
  ): AlertDialog = PassingObjects.Dialog.novoError(
    supportFragmentManager,
    lifecycleScope,
    this,
    messageParam,
    errorCodeParam,
    onDismiss
  ).show()

  /** The same dialog over [activity]; null when there is no activity. */
  fun show(
    activity: FragmentActivity?,
    lifecycleScope: LifecycleCoroutineScope,
    messageParam: String? = null,
    errorCodeParam: String? = null,
    onDismiss: () -> Unit? = { null }
  ): AlertDialog? = activity?.let { show(it.supportFragmentManager, lifecycleScope, messageParam, errorCodeParam, onDismiss) }

  /**
   * Overridden because the generated data class equality would compare the IntArray by reference;
   * this compares its elements.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PenDoseErrorDialog
    if (titleId != other.titleId) return false
    if (!messageIdsPrimary.contentEquals(other.messageIdsPrimary)) return false
    if (messageIdSecondary != other.messageIdSecondary) return false
    if (errorCode != other.errorCode) return false
    if (moreButtonId != other.moreButtonId) return false
    return backButtonId == other.backButtonId
  }

  /**
   * Must stay consistent with equals, so the array is hashed by content and the same fields are
   * combined in the same order.
   */
  override fun hashCode(): Int {
    var result = titleId
    result = 31 * result + messageIdsPrimary.contentHashCode()
    result = 31 * result + messageIdSecondary
    result = 31 * result + errorCode.hashCode()
    result = 31 * result + moreButtonId
    result = 31 * result + backButtonId
    // Fixed string resource id that is part of every hash
    result = 31 * result + 2131952784
    return result
  }

  companion object {
    /**
     * The dialog of [error]: the title and message of the pen error of the same name, and the
     * code of that error; null for an error without a dialog. The texts take no pen name, so
     * [penName] is not part of them.
     */
    fun forError(error: PenDoseErrors?, @Suppress("UNUSED_PARAMETER") penName: String?): PenDoseErrorDialog? {
      val kind = error ?: return null
      val (titleId, messageId) = when (kind) {
        PenDoseErrors.ST_UNRECOVERABLE_ERR, PenDoseErrors.ST_EXP_END_OF_LIFE ->
          R.string.novo_error_replaceNow_title to R.string.novo_error_replaceNow_message
        PenDoseErrors.ST_INTERRUPTED_DOSE, PenDoseErrors.ST_BIG_DOSE ->
          R.string.novo_error_doseMemory_title to R.string.novo_error_doseMemory_message
        PenDoseErrors.ST_WARNING_EOL -> R.string.novo_error_replaceSoon_title to R.string.novo_error_replaceSoon_message
        PenDoseErrors.ST_SENSOR_ERR -> R.string.novo_error_doseButton_title to R.string.novo_error_doseButton_message
        PenDoseErrors.ST_RECOVERABLE_ERR, PenDoseErrors.ST_CRC_CORRUPTED ->
          R.string.novo_error_doseMemoryTechnical_title to R.string.novo_error_doseMemoryTechnical_messagePrimary
        PenDoseErrors.ST_DOSE_IN_PROGRESS ->
          R.string.novo_error_doseInProgress_title to R.string.novo_error_doseInProgress_message
        else -> return null
      }
      return PenDoseErrorDialog(titleId, intArrayOf(messageId), 0, AppError.Reason.valueOf(kind.name).code.toString())
    }

    /** The dialog of the most severe of [errors], with that error; null when none of them has one. */
    fun mostSevereMessageModel(penName: String?, errors: List<PenDoseErrors>): Pair<PenDoseErrorDialog, PenDoseErrors>? =
      errors.mostSevereError()?.let { error -> forError(error, penName)?.let { it to error } }

    /** True for the errors that still open a dialog of their own over the sheet's dose list. */
    fun requiresDialog(error: PenDoseErrors): Boolean =
      error == PenDoseErrors.ST_WARNING_EOL || error == PenDoseErrors.ST_RECOVERABLE_ERR || error == PenDoseErrors.ST_CRC_CORRUPTED
  }
}

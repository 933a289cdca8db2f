package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldalin.app.cn.R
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

  companion object
}

package unnamed

import android.content.Context
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel
import java.lang.ref.WeakReference

/** The pen selection view model under the name the pen coroutines use for it. */
typealias PenSelectionUiState = IPSelectionViewModel

/**
 * The supported pen models and insulin types for the view model's context; null once the context
 * has been collected.
 */
fun PenSelectionUiState.loadInsulinTypes(): ContextHolder? =
    ((owner as WeakReference<*>).get() as Context?)?.let { ContextHolder(it) }

package unnamed

/**
 * What one dialog shows: its tag, title and message, up to three buttons (text and the action run
 * on a press) and an icon. [id] tells the app's dialogs apart.
 */
class ScreenViewModel(
    val tag: String?,
    val title: Int?,
    val message: Int?,
    val positiveText: Int? = null,
    val positiveAction: Any? = null,
    val negativeText: Int? = null,
    val neutralText: Int? = null,
    val neutralAction: Any? = null,
    val icon: Int? = null,
    val id: Int = 0
)

/** The delete-account screen's name for the same dialog description. */
typealias DialogConfig = ScreenViewModel

package unnamed

/**
 * One row of the agreement bottom sheet: the agreement's id, its title and its acceptance text, and
 * what a tap on the row does (it gets the tapped view).
 */
data class AgreementItem(
    @JvmField val id: String?,
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val onClick: ((Any?) -> Any?)? = null
)

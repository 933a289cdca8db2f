package unnamed

/** One row of the agreement bottom sheet: the agreement's id, its title and its acceptance text. */
data class AgreementItem(
    @JvmField val id: String?,
    @JvmField val title: String?,
    @JvmField val message: String?
)

package unnamed

/**
 * Returns only after awaitColorSelection completes; exceptions reach the caller unchanged.
 */
suspend fun IPColorSelectionFragment.colorSelection() {
    awaitColorSelection()
}

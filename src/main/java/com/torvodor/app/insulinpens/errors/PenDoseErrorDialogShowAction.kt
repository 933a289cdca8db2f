package com.torvodor.app.insulinpens.errors

// No-op action used when showing the pen dose error dialog
object PenDoseErrorDialogShowAction : () -> Unit {
    /**
     * Does nothing, so it can be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
    }
}

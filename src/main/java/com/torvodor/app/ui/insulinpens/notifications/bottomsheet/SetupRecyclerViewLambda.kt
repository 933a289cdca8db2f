/*
 * A no-argument callback whose invocation has no effect.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

object SetupRecyclerViewLambda : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}

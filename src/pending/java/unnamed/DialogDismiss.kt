package unnamed

import android.app.Dialog

/** Dismisses the dialog when it is still showing. */
fun Dialog.dismissQuietly() {
    if (isShowing) {
        dismiss()
    }
}

/** Dismisses the dialog and logs why. */
fun Dialog.dismissWithReason(reason: String) {
    Logger2.debug("dismiss dialog: %s", reason)
    dismiss()
}

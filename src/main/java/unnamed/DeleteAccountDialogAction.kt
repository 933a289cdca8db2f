/*
 * A no-argument callback whose behavior is fixed by kind at construction.
 */
package unnamed

/**
 * The OK button of the delete-account dialogs, told apart by [kind]: 1 wrong password (the
 * password is cleared), 2 not deleted (both give the field and the button back), 3 deleted (the
 * screen signs out).
 */
class DeleteAccountDialogAction(private val model: AccountDeletionModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 3 posts true to result. Every other kind, not only 1 and 2, turns input and the
            // action back on, and kind 1 first clears the password.
            3 -> model.result.post(true)
            else -> {
                if (kind == 1) model.password.update("")
                model.isInputEnabled.update(true)
                model.isActionEnabled.update(true)
            }
        }
    }
}

package unnamed

import java.lang.ref.WeakReference

/** The view model of the delete-account information page; the page reads nothing from it. */
class DeleteAccountInfoViewModel : ScopedViewModel(WeakReference<Any>(null))

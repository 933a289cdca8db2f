/*
 * Connects view model output to the screen for as long as a lifecycle owner lives. attach sorts
 * each value from the view model's owner stream into one of three navigation actions by its
 * runtime type; other types and a null view model do nothing. observeAfterInit turns a LiveData
 * into change-only notifications.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections

/**
 * Carries out the view model's navigation events (its [ScopedViewModel.owner] value, one-shot
 * [ViewEvent]s) while [owner] is alive: directions go to the fragment's NavController, an intent
 * starts an activity, a dialog fragment is shown.
 */
fun NavigationHelper.attach(activity: FragmentActivity, fragmentManager: FragmentManager, viewModel: ScopedViewModel?, fragment: Fragment, owner: LifecycleOwner) {
    (viewModel?.owner as? ObservableValue)?.observe(owner, ObserverCallback(3) { target ->
        when (target) {
            is NavDirections -> NavigationHelper.findNavController(fragment).navigate(target)
            is Intent -> activity.startActivity(target)
            is DialogFragment -> target.show(fragmentManager, null)
        }
    })
}

/**
 * Runs [action] on each change of a live value after observing starts; the value it already holds
 * is not acted on. Other values (the coroutine view models' Job) have no changes to observe.
 */
fun Any?.observeAfterInit(owner: LifecycleOwner, action: () -> Unit) {
    val live = this as? LiveData<*> ?: return
    // LiveData hands its current value to a new observer, so a value that is non-null at
    // registration would arrive first as a replay, and this flag drops that one call. With 5 held
    // at registration, the replay is skipped and a later 6 runs action.
    var skip = live.value != null
    live.observe(owner) {
        if (skip) skip = false else action()
    }
}

/*
 * View helpers: the visibility and text changes are launched as coroutines on the caller's scope,
 * and forEachChild applies an action to each direct child of a ViewGroup.
 */
package com.torvodor.app.util.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

object UIUtils {
    @JvmStatic
    public fun setGone(scope: CoroutineScope, view: View?) =
        scope.launch { view?.visibility = View.GONE }
    @JvmStatic
    public fun setVisible(scope: CoroutineScope, view: View?) =
        scope.launch { view?.visibility = View.VISIBLE }
    @JvmStatic
    public fun setTextAsync(scope: CoroutineScope, view: TextView?, id: Int) =
        scope.launch { view?.setText(id) }

    /**
     * A view that is not a ViewGroup is ignored, and grandchildren are never visited.
     */
    @JvmStatic
    public fun forEachChild(view: View, func: (View) -> Unit) {
        if (view is ViewGroup) {
            for (childIx in 0 until view.childCount) {
                // A failing action on one child is logged and skipped, so the remaining children
                // are still processed.
                try {
                    val child = view.getChildAt(childIx)
                    func(child)
                }
                catch (exception: Exception) {
                    Timber.e("child view $childIx consumer action failed")
                }
            }
        }
    }
}

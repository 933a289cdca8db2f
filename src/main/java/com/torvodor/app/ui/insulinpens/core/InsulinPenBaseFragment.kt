package com.torvodor.app.ui.insulinpens.core

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import androidx.appcompat.app.AppCompatActivity

abstract class InsulinPenBaseFragment : Fragment() {

    /**
     * Cached on first access. If read before the fragment is attached, the null result stays
     * cached for the fragment's lifetime.
     */
    val hostActivity: InsulinPenListActivity? by lazy { activity as? InsulinPenListActivity }

    fun configureToolbar(
        displayHomeAsUpEnabled: Boolean,
        @StringRes titleId: Int
    ) {
        hostActivity?.setupToolbar(displayHomeAsUpEnabled, titleId, findNavController())
    }

    fun registerFragment() {
        hostActivity?.showFragment(this)
    }

    fun unregisterFragment() {
        hostActivity?.updateFragment(this)
    }

    // Re-registers this fragment and turns off the up button on both action bars of the hosting activity
    fun resetToolbar() {
        hostActivity?.let { activity ->
            val toolbarActivity = (this.activity as? AppCompatActivity)
            // Does nothing unless the host is both an InsulinPenListActivity and a
            // AppCompatActivity.
            if (toolbarActivity != null) {
                activity.showFragment(this)
                val actionBar = toolbarActivity.supportActionBar
                actionBar?.setDisplayHomeAsUpEnabled(false)
                toolbarActivity.actionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

}

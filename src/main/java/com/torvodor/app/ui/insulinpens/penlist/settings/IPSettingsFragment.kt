/*
 * Builds the pen settings page by hand-binding a frame layout, a recycler view and a progress bar
 * from the inflated layout. If any of these views is missing, it throws a NullPointerException
 * that names the missing resource. Once the binding exists, loadSettings runs when the fragment is
 * resumed. Every later onResume launches a new SettingsScanCoroutine. penColors starts empty and,
 * through @JvmField, is exposed as a plain field.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.PenColor
import kotlinx.coroutines.launch
import unnamed.AppViewModelFactory
import unnamed.BaseInsulinPenFragment
import unnamed.FragmentInsulinPenSettingsBinding
import unnamed.PenNameState
import unnamed.SettingsScanCoroutine
import unnamed.loadSettings
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel

class IPSettingsFragment : BaseInsulinPenFragment() {
    internal val penSettingsViewModel: IPSelectionViewModel by viewModels { AppViewModelFactory(requireContext()) }

    internal val listViewModel: PenNameState by navArgs()

    @JvmField
    var penColors = arrayOf<PenColor>()

    lateinit var binding: FragmentInsulinPenSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a null parent, so no container is involved in building it.
        val root = inflater.inflate(R.layout.fragment_insulin_pen_settings, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.insulin_pen_settings_frame_layout
        // The frame layout is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(root, id) as FrameLayout? != null) {
            id = R.id.insulin_pen_settings_recycler_view
            val recycler = ViewBindings.findChildViewById<View>(root, id) as RecyclerView?
            if (recycler != null) {
                id = R.id.novo_insulinPenSettings_progressBar
                val spinner = ViewBindings.findChildViewById<View>(root, id) as ProgressBar?
                if (spinner != null) {
                    binding = FragmentInsulinPenSettingsBinding(root as ConstraintLayout, recycler, spinner)

                    // launchWhenResumed runs loadSettings only while the fragment's lifecycle is
                    // at least RESUMED and suspends it otherwise.
                    lifecycleScope.launchWhenResumed { loadSettings() }
                    return binding.root
                }
            }
        }
        // id still holds the last view that was looked up, so the message names the first missing
        // view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Back (the toolbar's arrow and the back key) returns to the pen list, as on the other pen pages.
        openPenListItem(R.string.novo_menuItem_insulinPens)
    }

    override fun onResume() {
        super.onResume()
        // A new coroutine starts on every resume; lifecycleScope cancels them all when the
        // fragment is destroyed.
        lifecycleScope.launch { SettingsScanCoroutine(this@IPSettingsFragment) }
    }
}

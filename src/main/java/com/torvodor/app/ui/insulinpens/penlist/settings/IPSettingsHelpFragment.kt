/*
 * Builds the help page of pen settings with the same hand-binding steps as the settings page:
 * frame layout, recycler view and progress bar, or a NullPointerException naming the missing view.
 * After binding, it starts HelpSettingsLoader in lifecycleScope straight away, then calls
 * openPenListItem with the help title.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jaldalin.app.cn.R
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.HelpSettingsLoader
import unnamed.HelpSettingsViewModel
import unnamed.IPSettingsHelpBinding

/**
 * Fragment for displaying the options that are available to the user on Settings page
 */
class IPSettingsHelpFragment : BaseInsulinPenFragment() {

    // Set up the binding within the OnCreateView
    internal lateinit var binding: IPSettingsHelpBinding
    /**
     * Navigation arguments are read lazily on first access.
     */
    internal val helpViewModel : HelpSettingsViewModel by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Use a regular view binding
        val root = inflater.inflate(R.layout.fragment_ip_settings_help, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.insulin_pen_settings_help_frame_layout
        // The frame layout only has to exist; it is not passed to the binding.
        if (ViewBindings.findChildViewById<View>(root, id) as FrameLayout? != null) {
            id = R.id.insulin_pen_settings_help_recycler_view
            val recycler = ViewBindings.findChildViewById<View>(root, id) as RecyclerView?
            if (recycler != null) {
                id = R.id.novo_insulinPenSettingsHelp_progressBar
                val spinner = ViewBindings.findChildViewById<View>(root, id) as ProgressBar?
                if (spinner != null) {
                    binding = IPSettingsHelpBinding(root as ConstraintLayout, recycler, spinner, 17)

                    // Unlike the settings page, the loader is launched during onCreateView without
                    // waiting for resume, and it is cancelled with the fragment's lifecycle.
                    lifecycleScope.launch(block = HelpSettingsLoader(this, null))

                    openPenListItem(R.string.novo_helpMenu_title)
                    return binding.root as ConstraintLayout
                }
            }
        }
        // The resource name reported is that of the view whose lookup failed.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

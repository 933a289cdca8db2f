/*
 * Builds a pen's about screen. onCreateView binds four required views by hand, throwing if any is
 * missing, and then launches aboutFragmentCoroutine. onStart passes the about title resource to
 * openPenListItem. Three dialog references are kept so onDestroy can dismiss whichever ones exist.
 * The fragment also offers a deactivation error display and a clipboard copy helper.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import kotlinx.coroutines.launch
import unnamed.DialogUtils
import unnamed.aboutFragmentCoroutine
import unnamed.BaseInsulinPenFragment
import unnamed.CancelAction
import unnamed.FragmentInsulinPenSettingsAboutBinding
import unnamed.DispatchingClickListener2
import unnamed.IPSettingsAboutFragmentArgs
import unnamed.ToStringHelpers

class IPSettingsAboutFragment : BaseInsulinPenFragment() {

	var dialog: AlertDialog? = null
	var errorDialog: AlertDialog? = null
	var pendingDialog: AlertDialog? = null
	val viewModel: IPSettingsAboutFragmentArgs by navArgs()
	lateinit var binding: FragmentInsulinPenSettingsAboutBinding
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		val view = inflater.inflate(R.layout.fragment_insulin_pen_settings_about, null, false)
		// id follows the current lookup, so the exception names the first absent view. For
		// example, if the recycler view is missing, the message reports
		// insulin_pen_settings_about_recycler_view.
		var id = R.id.insulin_pen_settings_about_button_forget_pen
		val forgetPenButton = ViewBindings.findChildViewById<View>(view, R.id.insulin_pen_settings_about_button_forget_pen) as TextView?
		if (forgetPenButton != null) {
			id = R.id.insulin_pen_settings_about_frame_layout
			// The frame layout is only checked for presence and is not passed to the binding.
			if ((ViewBindings.findChildViewById<View>(view, R.id.insulin_pen_settings_about_frame_layout) as FrameLayout?) != null) {
				id = R.id.insulin_pen_settings_about_recycler_view
				val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.insulin_pen_settings_about_recycler_view) as RecyclerView?
				if (recyclerView != null) {
					id = R.id.novo_insulinPenSettingsAbout_progressBar
					val progressBar = ViewBindings.findChildViewById<View>(view, R.id.novo_insulinPenSettingsAbout_progressBar) as ProgressBar?
					if (progressBar != null) {
						binding = FragmentInsulinPenSettingsAboutBinding(view as ConstraintLayout, forgetPenButton, recyclerView, progressBar)
						return binding.root.also {
							// Launched after binding is assigned, so the coroutine can use the
							// lateinit binding without an uninitialized access.
							lifecycleScope.launch { aboutFragmentCoroutine() }
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onStart() {
		super.onStart()
		openPenListItem(R.string.novo_insulinPenSettings_about)
	}

	override fun onDestroy() {
		// Each reference may be null, and the tag names the calling method. The dismissals run
		// before super.onDestroy.
		DialogUtils.dismissSafely(dialog, "IPSettingsAboutFragment::onDestroy()")
		DialogUtils.dismissSafely(errorDialog, "IPSettingsAboutFragment::onDestroy()")
		DialogUtils.dismissSafely(pendingDialog, "IPSettingsAboutFragment::onDestroy()")
		super.onDestroy()
	}

	/**
	 * Created when the fragment is constructed, with code 13 and this fragment.
	 */
	val clickListener = DispatchingClickListener2(13, this)

	/**
	 * Shows the same text twice: once as a message on the given view and once in an OK dialog with
	 * a caution icon. The dialog is kept in errorDialog so onDestroy can dismiss it.
	 */
	fun showForgetPenError(view: View) {
		ToStringHelpers.showMessage(view, "Failed to deactivate pen")
		errorDialog = PassingObjects.Dialog.ok(
				activity,
				"Error",
				"Failed to deactivate pen",
				R.drawable.ic_modal_caution,
				CancelAction(10)
		).show()
	}

	/**
	 * If the fragment has no context, the manager is null and nothing is copied, but the
	 * confirmation still appears. For example, label "Serial" yields "Saved Serial to clipboard".
	 * The binding must already exist, or the lateinit access throws.
	 */
	fun copyToClipboard(label: String, text: String) {
		val manager = context?.run {
			ContextCompat.getSystemService(this, ClipboardManager::class.java)
		}
		val data = ClipData.newPlainText(label, text)
		manager?.setPrimaryClip(data)
		ToStringHelpers.showMessage(binding.root, "Saved $label to clipboard")
	}
}

/*
 * Shows scrollable scan help text, sets a shared help flag and passes the how-to-scan title
 * resource to openPenListItem each time the view is created.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.BaseInsulinPenFragment
import unnamed.InsulinPenScanHelpBinding

class IPScanHelpFragment : BaseInsulinPenFragment() {

	lateinit var binding: InsulinPenScanHelpBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate<InsulinPenScanHelpBinding>(inflater, R.layout.fragment_insulin_pen_scan_help, null, false).apply {
			lifecycleOwner = viewLifecycleOwner
		}

		return binding.root.also {
			// Lets the TextView scroll its own text without an enclosing ScrollView.
			binding.helpText.movementMethod = ScrollingMovementMethod()
			// Static flag shared through BaseActivity2; it is set to true each time this view is
			// created.
			BaseActivity2.helpShown = true
			openPenListItem(R.string.novo_helpMenu_howtoscan_title)
		}
	}
}

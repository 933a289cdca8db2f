/*
 * Inflates the data-bound layout, launches setupInstructionForUse in the fragment's lifecycleScope
 * and, on every resume, passes the instructions title resource to openPenListItem. The navigation
 * arguments are read lazily through navArgs.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.jaldalin.app.cn.R
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.IfuBinding
import unnamed.setupInstructionForUse
import unnamed.PenSettingsFragmentArgs
import java.util.Locale

class IPInstructionForUseFragment : BaseInsulinPenFragment() {

	val viewModel: PenSettingsFragmentArgs by navArgs()
	var webView: WebView? = null
	lateinit var binding: IfuBinding

	init {
		// The default locale tag is read but not used
		Locale.getDefault().toLanguageTag()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		binding = DataBindingUtil.inflate<IfuBinding>(
				inflater,
				R.layout.fragment_instructions_for_use,
				container,
				false
		).apply {
			// Binds LiveData-driven views to the view lifecycle, so updates stop when the view is
			// destroyed.
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.run {
			lifecycleScope.launch { setupInstructionForUse(this@IPInstructionForUseFragment) }
			root
		}
	}

	override fun onResume() {
		super.onResume()
		// Because this is in onResume, it repeats each time the screen comes back into view, not
		// only on first creation.
		openPenListItem(R.string.novo_helpMenu_instructions_title)
	}
}

/*
 * Inflates a data-bound layout tied to the view lifecycle and launches NovoContactSetupCoroutine
 * in the fragment's lifecycleScope to fill the screen. webView and errorDialog start null.
 * showServerError affects webView only once it has been set.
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
import com.torvodor.app.types.PassingObjects
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.ContactNovoPenSupportBinding
import unnamed.Logger2
import unnamed.NovoContactSetupCoroutine
import unnamed.PenSettingsFragmentArgs

class IPContactNovoPenSupportFragment : BaseInsulinPenFragment() {

	lateinit var binding: ContactNovoPenSupportBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		Logger2.debug("onCreateView")
		binding = DataBindingUtil.inflate<ContactNovoPenSupportBinding>(
				inflater,
				R.layout.fragment_contact_novopen_support,
				container,
				false
		).apply {
			// LiveData-backed bindings then follow the view's lifecycle, not the fragment's.
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.run {
			// The launch happens before root is returned, so the coroutine starts while the view
			// is still being handed back to the framework.
			lifecycleScope.launch { NovoContactSetupCoroutine(this@IPContactNovoPenSupportFragment) }
			root
		}
	}

	var webView: WebView? = null
	var errorDialog: PassingObjects.Dialog.Generic? = null
	val viewModel: PenSettingsFragmentArgs by navArgs()

	/** A page that failed to load (false) is hidden; the error dialog tells why. */
	fun showServerError(loaded: Boolean) {
		// INVISIBLE keeps the web view's space in the layout, whereas GONE would remove it.
		webView?.visibility = if (loaded) View.VISIBLE else View.INVISIBLE
	}

}

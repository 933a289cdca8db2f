package com.torvodor.app.ui.insulinpens.agreements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import kotlinx.coroutines.launch
import unnamed.ActivityLauncher
import unnamed.AgreementFragmentSupplier
import unnamed.setupAgreement
import unnamed.BindingHolderActivity
import unnamed.ConsentType
import unnamed.HelpLayoutBinding
import unnamed.IPAgreementFragmentArgs
import unnamed.AppViewModel
import unnamed.Logger2
import unnamed.PreferencesHelper

class IPAgreementFragment : BindingHolderActivity() {

	var webView: WebView? = null
	var container: LinearLayout? = null
	var acceptButton: Button? = null
	var declineButton: Button? = null
	lateinit var errorDialog: PassingObjects.Dialog.Generic

	private val agreementViewModel: AppViewModel by viewModels(factoryProducer = { AgreementFragmentSupplier(this, 0).invoke() as ViewModelProvider.Factory })
	/**
	 * Holds navigation arguments read through navArgs(), not a view model.
	 */
	val penViewModel: IPAgreementFragmentArgs by navArgs()
	override val viewModel: InsulinPenListActivity? by lazy { AgreementFragmentSupplier(this, 1).invoke() as InsulinPenListActivity? }

	/** Gives the intent opened after a pen consent given from the consent prompt. */
	private val intentProvider = lazy { App.appComponent.uploadJob }

	lateinit var binding: HelpLayoutBinding

	override val dataBinding: ViewDataBinding
		get() = binding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate<HelpLayoutBinding>(
				inflater,
				R.layout.ip_agreement_accept,
				container,
				false
		).apply {
			// Ties data-binding observers to the view lifecycle, so they stop when the view is
			// destroyed, not the fragment.
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.root.also {
			activity?.setTitle(getString(R.string.novo_insulinPenSettings_data_privacy))

			// Runs in the fragment's lifecycleScope, so it can outlive this view until the
			// fragment itself is destroyed.
			lifecycleScope.launch { setupAgreement(this@IPAgreementFragment) }
		}
	}

	/**
	 * Each flag is written in its own edit with apply(), so the writes are asynchronous. If no
	 * preferences are returned, these flags are not stored, but the answer is still kept in the
	 * agreement store and uploaded.
	 */
	fun recordConsentResponse(didUserAcceptNovo: Boolean) {
		PreferencesHelper.getPreferences(context, false)?.edit()?.run {
			putBoolean("did_user_accept_novo", didUserAcceptNovo)
			apply()
		}

		PreferencesHelper.getPreferences(context, false)?.edit()?.run {
			putBoolean("pending_novo_consent", false)
			apply()
		}

		PreferencesHelper.getPreferences(context, false)?.edit()?.run {
			putBoolean("has_set_pending_novo_consent", true)
			apply()
		}

		// Kept and uploaded only after the three preference edits are queued, so the upload is set
		// up after the local state records the answer. The agreement store keeps it where the
		// start's consent upload reads it.
		App.agreementStore.findAgreement(ConsentType.NOVO)?.let { App.agreementStore.keepAnswer(it, didUserAcceptNovo) }

		Logger2.info("didUserAcceptNovo=$didUserAcceptNovo; upload should happen soon")

		// Order matters here. If settingsAboutDataPrivacy and isNovoConsent are both true, the
		// fragment only pops the back stack.
		when {
			penViewModel.settingsAboutDataPrivacy -> {
				findNavController().popBackStack()
			}
			penViewModel.isNovoConsent            -> {
				val value = intentProvider.value
				// Launches the provided intent with request code 1. A null provider value is
				// passed through as a null Intent.
				ActivityLauncher.startLoggedActivity(value?.get() as Intent?, activity, 1)
			}
			else                                  -> {
				// errorDialog is lateinit, so it must be assigned before this branch runs, or the
				// access throws.
				errorDialog.dismiss()
			}
		}
	}

	companion object {
		init {
			// Default navigation arguments; the bundle itself is not kept
			bundleOf(
					"penScanResults" to null,
					"selectedPen" to null,
					"insulinType" to null,
					"insulinBrand" to null,
					"settingsAboutDataPrivacy" to true,
					"isNovoConsent" to false
			).apply {
				// These puts override the defaults above, leaving settingsAboutDataPrivacy false
				// and isNovoConsent true.
				putBoolean("settingsAboutDataPrivacy", false)
				putBoolean("isNovoConsent", true)
			}
		}
	}
}

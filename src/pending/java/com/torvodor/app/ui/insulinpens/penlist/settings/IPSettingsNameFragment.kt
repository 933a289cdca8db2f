package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.IPSettingsNameBinding
import unnamed.NameFieldFocusListener
import unnamed.NameSettings
import unnamed.NameSettingsSubmitter
import unnamed.NameValidationCoroutine

class IPSettingsNameFragment : BaseInsulinPenFragment() {

    private lateinit var binding: IPSettingsNameBinding
    private val nameViewModel: NameSettings by navArgs()

    fun onClickCancel(v: View) {
        binding.nameInput.run {
            // The focus listener on the name input is replaced before leaving the screen.
            this.onFocusChangeListener = NameFieldFocusListener(this@IPSettingsNameFragment, this)
        }
        findNavController().navigateUp()
    }

    fun onClickSave(v: View) {
        // Validation runs in a coroutine; the clicked view is passed to it.
        lifecycleScope.launch(block = NameValidationCoroutine(this, v, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IPSettingsNameBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        navigateBack()

        // Launched in the fragment's lifecycleScope on every onCreateView, so each recreated view
        // starts another run.
        lifecycleScope.launch(block = NameSettingsSubmitter(this, null))
        return binding.root
    }
}

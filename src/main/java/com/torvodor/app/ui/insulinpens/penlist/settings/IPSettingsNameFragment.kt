/*
 * Edits a pen's name through a data-bound layout that is given this fragment, so the layout's
 * expressions can reach onClickCancel and onClickSave. Save launches validateName with the clicked
 * view. Cancel puts a focus listener on the name field and then navigates up. onCreateView also
 * launches submit and registers a back handler for the view's lifetime.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.IPSettingsNameBinding
import unnamed.NameFieldFocusListener
import unnamed.NameSettings
import unnamed.submit
import unnamed.validateName

class IPSettingsNameFragment : BaseInsulinPenFragment() {

    lateinit var binding: IPSettingsNameBinding
    val nameViewModel: NameSettings by navArgs()

    fun onClickCancel(v: View) {
        binding.nameInput.run {
            // The listener is attached before leaving the page, so later focus changes on the
            // field go to NameFieldFocusListener.
            this.onFocusChangeListener = NameFieldFocusListener(this@IPSettingsNameFragment, this)
        }
        findNavController().navigateUp()
    }

    fun onClickSave(v: View) {
        // Validation runs in a coroutine, so the click returns at once.
        lifecycleScope.launch { validateName(this@IPSettingsNameFragment, v) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IPSettingsNameBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // Without this call the layout's bindings would have no fragment to call.
        binding.setFragment(this)
        // Back leaves the page, as on the other pen pages (called here directly it closed the page as it opened).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        navigateBack()
        }

        lifecycleScope.launch { submit() }
        return binding.root
    }
}

/*
 * Shows the list of agreements as a bottom sheet. It copies its navigation arguments into a
 * fragment-scoped view model and then reacts to two view-model streams: a navigation event opens a
 * row's page, a DismissEvent closes the sheet, and a StartActivityEvent starts another activity
 * and can finish the host. The accept button runs AgreementCheckCoroutine, and an agreement()
 * coroutine is started when the view is created. The sheet opens expanded at full display height,
 * dismisses the shared progress dialog once resumed, and clears App.pendingRedisplay when
 * destroyed.
 */
package com.torvodor.app.ui.agreements

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AgreementCheckCoroutine
import unnamed.AgreementBottomSheetBinding
import unnamed.AgreementBottomSheetViewModel
import unnamed.AgreementClickAction
import unnamed.agreement
import unnamed.BaseBindingDialogFragment
import unnamed.DismissEvent
import unnamed.SheetStateCallback
import unnamed.StartActivityEvent

class AgreementBottomSheetFragment: BaseBindingDialogFragment<AgreementBottomSheetBinding, AgreementBottomSheetViewModel>() {

    //================================================
    //Instance Variables
    //================================================

    override fun getLayoutId(): Int = R.layout.agreement_bottom_sheet

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment and not the
     * activity.
     */
    val bottomSheetViewModel: AgreementBottomSheetViewModel by lazy {
        ViewModelProvider(this)[AgreementBottomSheetViewModel::class.java]
    }

    override fun getViewModel(): AgreementBottomSheetViewModel = bottomSheetViewModel

    //================================================
    //Lifecycle Methods
    //================================================

    override fun onResume() {
        super.onResume()

        // Dismisses the dialog handed over by the list factory once the sheet is on screen. The
        // safe call covers launches that stored no dialog.
        AgreementBottomSheetActivity.progressDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The sheet has ended (accepted, closed or left): NFC taps are read again. A page opened
        // from one of its rows leaves the flag to it.
        App.pendingRedisplay = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentArgs = arguments
        with(bottomSheetViewModel) {
            showAll = fragmentArgs?.getBoolean("EXTRA_SHOW_ALL", false)
            agreementUpdated = fragmentArgs?.getBoolean("EXTRA_AGREEMENT_UPDATED", false) ?: false
            // The whole bundle is kept too, so the view model can read the agreement list and the
            // other extras itself.
            this.arguments = fragmentArgs
            clickAction = AgreementClickAction(this@AgreementBottomSheetFragment, view)
            // A tapped row opens its agreement's page, once.
            navigation.observe(viewLifecycleOwner) { event ->
                if (event != null) {
                    // Setting null from inside the observer calls it again with null, which the
                    // check ignores. A re-attached observer then finds nothing to replay.
                    navigation.value = null
                    findNavController().navigate(event.action)
                }
            }
            events.observe(viewLifecycleOwner) { event ->
                if (event is DismissEvent) dismiss()
                if (event is StartActivityEvent) {
                    // A null flags value becomes 0, meaning no extra flags are added.
                    startActivity(Intent(context, event.target.java).addFlags(event.flags ?: 0))
                    // The host activity is finished only after the new activity has been started.
                    if (event.finish) activity?.finish()
                }
            }
        }

        with (dataBinding) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Setting the minimum height to the full display height makes the content fill the
            // screen even for a short list.
            bottomSheetContent.minimumHeight = displayMetrics.heightPixels

            closeButton.setOnClickListener {
                dismiss()
            }
            // Accepting checks that every row is ticked, then keeps the agreements.
            @Suppress("UNCHECKED_CAST")
            acceptButton.setOnClickListener {
                lifecycleScope.launch(block = AgreementCheckCoroutine(this@AgreementBottomSheetFragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        lifecycleScope.launch {
            // Started on the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            this@AgreementBottomSheetFragment.agreement()
        }

        //Ensure the bottom sheet open up at its max height
        dialog?.let {
            if (it is BottomSheetDialog) {
                val behavior = it.behavior

                // Expanded here so the sheet does not open at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                val stateCallback =
                    SheetStateCallback(
                        behavior,
                        0)
                // The page fragment uses the same callback class with 1 in place of 0.
                behavior.addBottomSheetCallback(stateCallback)
            }
        }
    }

}

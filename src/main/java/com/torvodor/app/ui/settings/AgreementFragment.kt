/*
 * Base for agreement pages, where each subclass supplies a layout, its accept and decline buttons,
 * and a way to show the agreement, and this class drives them through the fragment lifecycle.
 * Attaching fails unless the host activity implements Host. onCreate fetches the agreement
 * callback once per instance, and onCreateView inflates layoutId. Once view state is restored, the
 * buttons get click listeners and showAgreement runs, so a subclass can rely on its view existing
 * by then.
 */
package com.torvodor.app.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App

import unnamed.AgreementClickListener
import unnamed.AgreementPresenter
import unnamed.Logger2

abstract class AgreementFragment : Fragment() {
    /**
     * Set by the first onCreate. It is not written to the saved bundle, so a recreated fragment
     * starts at false and fetches again.
     */
    var initialized = false

    abstract val layoutId: Int

    abstract val acceptButton: Button?

    abstract val declineButton: Button?

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        view?.findViewById<CheckBox>(R.id.checkBox)
        view?.findViewById<TextView>(R.id.checkBoxText)
        view?.findViewById<RadioGroup>(R.id.radioGroupHipaa)
        view?.findViewById<RadioButton>(R.id.radioButtonHipaaYes)

        Logger2.tag("AGREEMENTS").info("AgreementAcceptance.initListeners()")

        // Both buttons use the same listener type, told apart by code 0 for accept and 1 for
        // decline. A null button is simply left without a listener.
        acceptButton?.setOnClickListener(AgreementClickListener(this, 0))

        declineButton?.setOnClickListener(AgreementClickListener(this, 1))

        showAgreement()
        Logger2.tag("AGREEMENTS").info("AgreementView.showAgreement()")
    }

    abstract fun showAgreement()

    /** The fragment's agreement page, once its view exists. */
    fun webView(): WebView? = view?.findViewById(R.id.agreement_webView)

    /** The activity showing the agreements, as each fragment needs it. */
    interface Host {
        fun showAgreement()

        fun createAgreementPresenter(checkBox: CheckBox, checkBoxText: TextView, radioGroupHipaa: RadioGroup, radioButtonHipaaYes: RadioButton, accept: Button, decline: Button, webView: WebView, onShowNextAgreement: Host): AgreementPresenter
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initialized) {
            App.appComponent.agreementCallback.get()
            initialized = true
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked at attach, before onCreate or any view, so a host without Host stops the
        // fragment before it is built.
        if (context !is Host) throw ClassCastException(
            "$context must implement OnNextClickedListener")
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(layoutId, container, false)
    }
}

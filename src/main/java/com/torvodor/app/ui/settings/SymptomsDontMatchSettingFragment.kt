/*
 * Shows a tutorial screen as a setting step whose value is always true. The view is inflated from
 * the tutorial layout and filled through TutorialUtils on a main-thread scope that lives until
 * onDestroy. Saving writes true to the injected preference writer through a one-shot Observable.
 * inject has to run before the Observable is subscribed for the write to happen.
 */
package com.torvodor.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaldalin.app.cn.R
import com.torvodor.app.util.CoroutineUtils
import com.torvodor.app.util.ui.TutorialUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

import unnamed.PreferenceWriter
import unnamed.Injector
import unnamed.SettingFragment
import unnamed.AppComponent
import unnamed.TutorialContext
import unnamed.TutorialText
import unnamed.TutorialViewIds

class SymptomsDontMatchSettingFragment : SettingFragment<Boolean>() {
    var setting: PreferenceWriter? = null
    var settingStore: Any? = null
    /**
     * Main-dispatcher scope handed to the tutorial layout; it is cancelled in onDestroy, so work
     * launched in it stops with the fragment.
     */
    private var scope = CoroutineUtils.createNamedScope("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_core_tutorial, container, false)
    }

    override fun onDestroy() {
        CoroutineUtils.cancelScope(scope, "calling onDestroy() of TreatmentDecisionsSymbolFragment")
        super.onDestroy()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is set to true before the tutorial is laid out, so isValid already holds as
        // soon as the view exists.
        setValue(true)
        TutorialUtils.setTutorialLayout(
            TutorialContext(requireActivity(), view, null, null, null, null),
            TutorialViewIds(
                R.id.core_tutorial_topText,
                R.id.core_tutorial_image,
                R.id.core_tutorial_title,
                R.id.core_tutorial_message
            ),
            TutorialText(
                R.string.treatmentDecisions,
                R.drawable.glucose_test_graphic,
                R.string.treatmentDecisions,
                R.string.treatmentDecisionsTest
            ),
            scope
        )
    }

    override fun inject(injector: Injector?) {
        // A null injector leaves setting null, so a later save only emits true and writes nothing.
        if (injector == null) return
        (injector as AppComponent).let { hc ->
            settingStore = hc.preferenceFactory.get()
            // The as-cast throws ClassCastException if the provided value is non-null and not a
            // PreferenceWriter.
            setting = hc.rateAlarmState.get() as PreferenceWriter?
        }
    }

    override fun createObservable(): Observable<Boolean> {
        // Each subscriber triggers its own saveSetting run: write true, emit true once, then
        // complete.
        return Observable.create(this::saveSetting)
    }

    private fun saveSetting(emitter: ObservableEmitter<Boolean>) {
        setting?.setValue(true)
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun isValid(value: Boolean?): Boolean = value != null
    // Nothing to do once saved
    override fun onResult(value: Boolean?) {}
    override fun getTitleResId() = R.string.treatmentDecisions
    override fun getSubtitleResId() = R.string.treatmentDecisionsTest

    companion object
}

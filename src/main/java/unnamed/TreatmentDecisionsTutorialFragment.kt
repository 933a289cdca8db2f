/*
 * A settings-flow fragment that shows the treatment-decisions tutorial page and records that it
 * was seen. inject takes its dependencies from the injector. createObservable yields an Observable
 * that writes true through viewModel, then emits true and completes. onViewCreated sets value to
 * true and binds the tutorial texts and image into fragment_core_tutorial.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldalin.app.cn.R
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class TreatmentDecisionsTutorialFragment : SettingFragment<Boolean>() {
    companion object {}

    lateinit var viewModel: Interactor
    /**
     * The injector must be an AppComponent, or the cast throws. viewModel is lateinit, so
     * subscribing before inject throws UninitializedPropertyAccessException.
     */
    override fun inject(injector: Injector) {
        if (injector != null) {
            injector as AppComponent
            analytics = injector.analytics.get() as Analytics?
            sas = injector.sessionStore.get() as SAS?
            glucoseAlarmController = injector.ssmService.get() as GlucoseAlarmController?
            viewModel = injector.rateAlarmState.get() as Interactor
        }
    }

    override fun createObservable(): Observable<Boolean> {
        // Observable.create runs saveSetting on each subscription, so every subscriber writes the
        // setting again.
        return Observable.create(this::saveSetting)
    }

    /**
     * Records the page as seen through viewModel, then emits true and completes.
     */
    private fun saveSetting(emitter: ObservableEmitter<Boolean>) {
        (viewModel as PreferenceWriter).setValue(true)
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun getTitleResId(): Int {
        return R.string.treatmentDecisions
    }

    override fun getSubtitleResId(): Int {
        return R.string.treatmentDecisionsTest
    }

    /**
     * Any non-null value passes, true or false alike.
     */
    override fun isValid(value: Boolean?): Boolean {
        return value != null
    }

    override fun onResult(value: Boolean?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded in favour of the tutorial layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_core_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting value to true makes isValid pass as soon as the view exists.
        value = true
        // Only context and view are passed to Core; its other four slots are null. The title and
        // message reuse the same strings as getTitleResId and getSubtitleResId.
        TutorialBinder.bind(
            PassingObjects.Tutorial.Welcome.Core(
                context, view, null, null, null,
                null
            ),
            PassingObjects.Tutorial.Welcome.Elements(
                R.id.core_tutorial_topText,
                R.id.core_tutorial_image,
                R.id.core_tutorial_title,
                R.id.core_tutorial_message
            ),
            PassingObjects.Tutorial.Welcome.Data(
                R.string.treatmentDecisions,
                R.drawable.glucose_test_graphic,
                R.string.treatmentDecisions,
                R.string.treatmentDecisionsTest
            )
        )
    }
}

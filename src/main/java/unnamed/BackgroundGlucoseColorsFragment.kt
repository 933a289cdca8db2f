/*
 * A setting page whose value is always true. onViewCreated sets that value at once and binds the
 * shared tutorial layout to this page's title, image and message. When the observable from
 * createObservable is subscribed, it writes true to seenSetting, emits true and completes. inject
 * must run first, because it fills seenSetting and the base fields from the app component.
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

/**
 * The page that explains the glucose background colours (BackgroundGlucoseColorsItem); saving it
 * records the page as seen, which marks the menu entry complete.
 */
class BackgroundGlucoseColorsFragment : SettingFragment<Boolean>() {
    /**
     * lateinit: reading it before inject runs throws UninitializedPropertyAccessException.
     */
    lateinit var seenSetting: Interactor

    override fun inject(injector: Injector) {
        // Any injector other than an AppComponent fails here with a ClassCastException.
        val component = injector as AppComponent
        analytics = component.analytics.get() as Analytics?
        sas = component.sessionStore.get() as SAS?
        glucoseAlarmController = component.ssmService.get() as GlucoseAlarmController?
        // The same setting the menu entry reads (pref_seen_glucose_background_tutorial).
        seenSetting = component.lowAlarmState.get() as Interactor
    }

    override fun createObservable(): Observable<Boolean> {
        // Observable.create runs saveSetting once per subscriber, so every subscription writes the
        // preference again.
        return Observable.create(this::saveSetting)
    }

    /**
     * The injected value must also be a PreferenceWriter, or the cast throws before anything is
     * emitted.
     */
    private fun saveSetting(emitter: ObservableEmitter<Boolean>) {
        (seenSetting as PreferenceWriter).setValue(true)
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun getTitleResId(): Int = R.string.backgroundGlucoseColorsTitle

    override fun getSubtitleResId(): Int = R.string.backgroundGlucoseColorsMessage

    /**
     * Any non-null value passes, false included, so once onViewCreated has set true the page is
     * valid.
     */
    override fun isValid(value: Boolean?): Boolean = value != null

    /**
     * There is nothing to do here, because the write already happened inside saveSetting.
     */
    override fun onResult(value: Boolean?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_core_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set at once so the page counts as answered without any input from the user.
        value = true
        TutorialBinder.bind(
            PassingObjects.Tutorial.Welcome.Core(context, view, null, null, null, null),
            PassingObjects.Tutorial.Welcome.Elements(
                R.id.core_tutorial_topText,
                R.id.core_tutorial_image,
                R.id.core_tutorial_title,
                R.id.core_tutorial_message
            ),
            PassingObjects.Tutorial.Welcome.Data(
                R.string.backgroundGlucoseColorsTitle,
                R.drawable.glucose_test_graphic,
                R.string.backgroundGlucoseColorsTitle,
                R.string.backgroundGlucoseColorsMessage
            )
        )
    }
}

/*
 * Setting step whose result is always true: the view sets value as soon as it is created, and
 * subscribing to createObservable writes true through the presenter, then emits true and
 * completes. inject pulls the shared services from the AppComponent and casts each to its field's
 * type; the presenter is cast to PreferenceWriter only when it is written.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldalin.app.cn.R
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.SAS
import io.reactivex.rxjava3.core.Observable

/** Setting screen that explains the trend arrows; finishing it stores that the explanation was seen. */
class TrendExplanationView : SettingFragment<Boolean>() {
    var presenter: Interactor? = null

    /**
     * A null injector leaves every dependency unset; presenter then stays null, and
     * createObservable still emits true without storing anything.
     */
    override fun inject(injector: Injector?) {
        if (injector != null) {
            val component = injector as AppComponent
            analytics = component.analytics.get() as Analytics
            sas = component.sessionStore.get() as SAS
            glucoseAlarmController = component.ssmService.get() as GlucoseAlarmController
            presenter = component.urgentAlarmState.get() as Interactor
        }
    }

    override fun createObservable(): Observable<Boolean> = Observable.create { emitter ->
        (presenter as PreferenceWriter?)?.setValue(true)
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun getTitleResId(): Int = R.string.trendExplanationTitle

    override fun getSubtitleResId(): Int = R.string.blank

    /**
     * Any non-null result passes, so the true emitted by createObservable is valid.
     */
    override fun isValid(result: Boolean?): Boolean = result != null

    override fun onResult(result: Boolean?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The parent's onCreateView runs first, but its returned view is not used; this layout is
        // what the screen shows.
        return inflater.inflate(R.layout.fragment_trend_explanation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the explanation is all this screen asks, so it may be finished at once.
        value = true
    }
}

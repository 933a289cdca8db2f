/*
 * Shows a warning layout as a SettingFragment screen whose result type is Boolean. inject takes
 * its dependencies from the AppComponent, and createObservable hands this fragment to a
 * TaskDispatcher. Title and subtitle are both blank, and the inherited value is set to true once
 * the view exists.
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
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class VitaminCWarningFragment : SettingFragment<Boolean>() {
    lateinit var presenter : Interactor

    override fun inject(injector : Injector?) {
        // With a null injector nothing is assigned, so a later read of the lateinit presenter
        // would throw.
        if ( injector != null ) {
            val component = injector as AppComponent
            analytics = component.analytics.get() as Analytics
            sas = component.sessionStore.get() as SAS
            glucoseAlarmController = component.ssmService.get() as GlucoseAlarmController
            presenter = component.signalLossAlarmState.get() as Interactor
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createObservable() : Observable<Boolean> {
        return Observable.create(TaskDispatcher(5, this) as ObservableOnSubscribe<Boolean>)
    }

    override fun getTitleResId() : Int {
        return R.string.blank
    }

    override fun getSubtitleResId() : Int {
        return R.string.blank
    }

    override fun isValid (result : Boolean?) : Boolean {
        // Any non-null result is valid, whether true or false.
        return result != null
    }

    override fun onResult (result : Boolean?) {
        // Nothing to do with the result on this screen
    }

    override fun onCreateView (inflater : LayoutInflater , container : ViewGroup ? , savedInstanceState : Bundle ? ) : View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_vitamin_c_warning, container, false)
    }

    override fun onViewCreated (mView : View , savedInstanceState : Bundle ? ) {
        super.onViewCreated(mView, savedInstanceState)
        // Set after the superclass has finished its own view setup.
        value = true
    }
}

/*
 * inject runs on every attach, after super.onAttach and before onCreate, so the public fields it
 * fills are set by the time the fragment is created. A re-attached fragment is injected again.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/**
 * Base of the app's plain fragments: when the fragment attaches, the subclass takes what it needs
 * from the app's component through inject.
 */
public abstract class BaseFragment extends Fragment {
    public Analytics analytics;
    public SAS sas;
    public GlucoseAlarmController alarmController;

    public abstract void inject(Injector injector);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject(App.appComponent);
    }
}

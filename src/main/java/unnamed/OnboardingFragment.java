/*
 * A setting page that asks nothing: it shows a title, sets its value to true as soon as its view
 * exists, and leaves the saving to a TaggedDispatcher source of kind 11 built on this fragment. It
 * joins the SettingFragment flow only through overrides: inject supplies dependencies,
 * createObservable the source, and isValid and onResult the checks around the value.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

/**
 * The automatic glucose readings page (OptionsMenuItem): shows its title; finishing it turns automatic glucose readings on (pref_automatic_glucose_reading, TaggedDispatcher kind 11).
 */
public class OnboardingFragment extends SettingFragment<Boolean> {
    public Interactor flagStore;

    @Override
    public final void inject(Injector injector) {
        // The injector must be an AppComponent. Each provider's result is cast to its field's
        // type, so flagStore comes from the provider named loggingCollector.
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        flagStore = (Interactor) component.loggingCollector.get();
    }

    @Override
    public final Observable<Boolean> createObservable() {
        return Observable.create(new TaggedDispatcher(11, this));
    }

    @Override
    public final int getTitleResId() {
        return R.string.automatic_glucose;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final boolean isValid(Boolean value) {
        // Any non-null value, true or false, counts as an answer.
        return value != null;
    }

    @Override
    public final void onResult(Boolean value) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is built but not returned; this page shows the tutorial layout
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_core_tutorial, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.core_tutorial_title)).setText(getTitleResId());
        // Reading the page is all it asks, so it may be finished at once.
        setValue(true);
    }
}

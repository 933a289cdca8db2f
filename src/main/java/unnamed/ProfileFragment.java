/*
 * A tutorial page built on SettingFragment with a Boolean value. Its observable comes from a
 * TaggedDispatcher, and its view shows only a title. The value is set to true as soon as the view
 * exists.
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
 * The "my glucose" tutorial page (AccountMenuItem): shows its title; finishing it stores that the tutorial was seen (pref_seen_my_glucose_tutorial, TaggedDispatcher kind 1).
 */
public class ProfileFragment extends SettingFragment<Boolean> {
    public Interactor flagStore;

    @Override
    public final void inject(Injector injector) {
        // The injector must be the AppComponent. Each field is filled from a provider's get() and
        // cast to that field's type.
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        glucoseAlarmController = (GlucoseAlarmController) component.ssmService.get();
        flagStore = (Interactor) component.highAlarmState.get();
    }

    @Override
    public final Observable<Boolean> createObservable() {
        // Observable.create runs the dispatcher once per subscriber, so each subscription starts
        // its own dispatch.
        return Observable.create(new TaggedDispatcher(1, this));
    }

    @Override
    public final int getTitleResId() {
        return R.string.myGlucose;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final boolean isValid(Boolean value) {
        // Any non-null answer counts, so the true set in onViewCreated always passes.
        return value != null;
    }

    @Override
    public final void onResult(Boolean value) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass still runs its setup, but the view it returns is dropped in favour of the
        // tutorial layout. With attachToRoot false, attaching the view is left to the fragment
        // framework.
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

/*
 * Settings-flow page showing a logo and, where the country configuration enables it, a
 * safety-information link that opens a web view. Its value is a Boolean set to true as soon as the
 * view exists, and isValid only requires that value to be non-null. The lifecycle order matters:
 * inject supplies dependencies from the app component, and onCreateView finds the two views.
 * onViewCreated then sets the value, wires the click listener onto the container found earlier and
 * posts a runnable to the UI thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.WebViewActivity;

import io.reactivex.rxjava3.core.Observable;

public class WelcomeTutorialFragment extends SettingFragment<Boolean> implements View.OnClickListener
{

    public ImageView logoView;
    public LinearLayout safetyInfoContainer;

    public Interactor presenter;

    @Override
    public final void inject(Injector injector) {
        // Any injector other than AppComponent fails this cast.
        AppComponent appInjector = (AppComponent) injector;
        this.analytics = (Analytics) appInjector.analytics.get();
        this.sas = (SAS) appInjector.sessionStore.get();
        this.glucoseAlarmController = (GlucoseAlarmController) appInjector.ssmService.get();
        this.presenter = (Interactor) appInjector.glucoseAlarmState.get();
    }

    @Override
    public final Observable<Boolean> createObservable() {
        return Observable.create(new TaskDispatcher(6, this));
    }

    @Override
    public final int getTitleResId() {
        // Title and subtitle both point to the same blank string resource.
        return R.string.blank;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final boolean isValid(Boolean value) {
        return value != null;
    }

    @Override
    public final void onResult(Boolean value) {
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on the safety container react; other views are ignored.
        if (view.getId() == R.id.ll_safety_info_container) {
            Activity context = getActivity();
            // Throws if the fragment is no longer attached to an activity.
            Intrinsics.checkNotNull(context, "context");
            Intent intent = new Intent(context, WebViewActivity.class)
                    .setAction("showSafetyInformation");
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, WebViewA\u2026CTION_SAFETY_INFORMATION)");
            // The activity starts only when something resolves the intent, so a missing handler is
            // skipped instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                Logger2.debug("StartingActvity: %s", intent);
                startActivity(intent);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_welcome_tutorial, container, false);
        this.logoView = (ImageView) inflate.findViewById(R.id.fragmentWelcomeTutorial_fsllLogo);
        this.safetyInfoContainer = (LinearLayout) inflate.findViewById(R.id.ll_safety_info_container);
        // Hidden with GONE rather than INVISIBLE, so the container takes no space when the setting
        // is off.
        this.safetyInfoContainer.setVisibility(App.countryConfig.isEnabled(AppSetting.EnableSafetyInformation) ? View.VISIBLE : View.GONE);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setValue(true);
        // Relies on onCreateView having assigned the container; without it this line throws
        // NullPointerException.
        this.safetyInfoContainer.setOnClickListener(this);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DrawerRefreshRunnable(27, this));
        }
    }

}

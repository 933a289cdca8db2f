/*
 * Shows a tutorial page about treatment decisions, with a graphic chosen by the configured glucose
 * unit. Dependencies arrive through inject before the view exists. When the view is created, the
 * value is set to true, the page's views are looked up, and they are handed to TutorialBinder
 * together with their ids and the text and image resources. isValid accepts any non-null value,
 * and onResult ignores the outcome.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;

public class TutorialCoreFragment extends SettingFragment<Boolean> {

    public GlucoseAlarmController alarmController;
    public Interactor treatmentHelper;

    public GlucoseUnit glucoseUnit;

    public TextView topTextView;
    public ImageView imageView;
    public TextView titleView;
    public TextView messageView;
    public int graphicRes;

    @Override
    public final void inject(Injector injector) {
        // The injector must be an AppComponent or the cast throws. Each provider's get result is
        // cast to its field's type.
        AppComponent component = (AppComponent) injector;
        analytics = (Analytics) component.analytics.get();
        sas = (SAS) component.sessionStore.get();
        alarmController = (GlucoseAlarmController) component.ssmService.get();
        treatmentHelper = (Interactor) component.treatmentHelperProvider.get();
        glucoseUnit = component.getGlucoseUnit();
    }

    @Override
    public final int getTitleResId() {
        // The title and subtitle both use the blank string, so the page header shows no text of
        // its own.
        return R.string.blank;
    }

    @Override
    public final int getSubtitleResId() {
        return R.string.blank;
    }

    @Override
    public final Observable<Boolean> createObservable() {
        // Stores the tutorial's seen flag (treatmentHelper), then emits true and completes.
        return Observable.create(new TaggedDispatcher(28, this));
    }

    @Override
    public final boolean isValid(Boolean value) {
        // False counts as valid too; only null is rejected.
        return value != null;
    }

    @Override
    public final void onResult(Boolean showCoreTreatmentUI) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false keeps the inflater from attaching the layout; the container attaches it
        // later.
        return inflater.inflate(R.layout.fragment_core_tutorial, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The value is set to true unconditionally each time the view is created.
        setValue(true);

        // The treatment graphic depends on the configured glucose unit
        if (glucoseUnit == GlucoseUnit.MG_PER_DECILITER) {
            // Any unit other than MG_PER_DECILITER, including null, falls through to the mmol
            // graphic.
            graphicRes = R.drawable.treatment_decisions_graphic_mgdl;
        } else {
            graphicRes = R.drawable.treatment_decisions_graphic_mmol;
        }

        final Activity activity = getActivity();
        // The views are looked up in the activity's hierarchy, not in the inflated view. If there
        // is no activity, the fields keep their earlier values, which are null on the first
        // creation, and are passed on to the binder as they stand.
        if( activity != null) {
            topTextView = activity.findViewById(R.id.core_tutorial_topText);
            imageView = activity.findViewById(R.id.core_tutorial_image);
            titleView = activity.findViewById(R.id.core_tutorial_title);
            messageView = activity.findViewById(R.id.core_tutorial_message);
        }

        // The top text is given the blank string, so only the image, title and message carry
        // content.
        TutorialBinder.bind(new PassingObjects.Tutorial.Welcome.Core(getContext(),view ,topTextView,imageView,titleView,messageView),
                        new PassingObjects.Tutorial.Welcome.Elements(
                                R.id.core_tutorial_topText,
                                R.id.core_tutorial_image,
                                R.id.core_tutorial_title,
                                R.id.core_tutorial_message
                                ),
                        new PassingObjects.Tutorial.Welcome.Data(
                                R.string.blank,
                                graphicRes,
                                R.string.treatmentDecisions,
                                R.string.check_bg_tutorial_msg
                        ));
    }
}

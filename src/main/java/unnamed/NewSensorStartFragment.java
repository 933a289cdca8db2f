/*
 * Start screen for a new sensor, built on a two-page ViewFlipper that starts on page 1 when opened
 * to switch devices and on page 0 otherwise. The shown page is kept across recreation through the
 * "viewIndex" saved-state key, and that restored page wins over the default. Each time the view is
 * created, a stored terminated-sensor error is sent to the event log unless prefs record the
 * termination as made over BLE.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaldalin.app.cn.R;
import com.torvodor.app.services.EventLogService;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.types.SAS;

public class NewSensorStartFragment extends BaseFragment {

    public ViewFlipper viewFlipper;
    public TextView descriptionView;
    public TextView scanTitleView;
    public TextView applyDetailView;
    public Button nextButton;
    public Button backButton;
    public TextView scanInstructionView;

    public boolean switchDevice = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The base class runs first; its return value is ignored and the fragment's own layout is
        // inflated unattached.
        super.onCreateView(inflater, group, savedInstanceState);

        return inflater.inflate(R.layout.newsensor_start, group, false);
    }
    @Override
    public final void onSaveInstanceState( Bundle outState) {
        // Stores the flipper's current page so onViewCreated can show it again after recreation.
        outState.putInt("viewIndex", viewFlipper.getDisplayedChild());
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
            descriptionView= (TextView) view.findViewById(R.id.text);
            scanTitleView= (TextView) view.findViewById(R.id.content_title_scan);
            TextView applyTitleView = (TextView) view.findViewById(R.id.content_title_apply);
            applyDetailView = (TextView) view.findViewById(R.id.howToApply);
            nextButton = (Button) view.findViewById(R.id.next);
            backButton = (Button) view.findViewById(R.id.back);
             scanInstructionView = (TextView) view.findViewById(R.id.howToScan);

            // The switch-device flag is read only when that argument is present, so it stays false
            // otherwise.
            if (getArguments() != null && getArguments().containsKey("switchTorvoDorDevice")) {
                this.switchDevice = getArguments().getBoolean("switchTorvoDorDevice");
            }

            // Both strings are joined with one space into a single description.
            String detailString = getString(R.string.applyNewSensorDetail) + " " + getString(R.string.sensorPlacementInstruction);
            descriptionView.setText(detailString);

            // One listener class serves all four views, telling them apart by the index passed
            // with it.
            applyDetailView.setOnClickListener(new SensorStartClickListener(this, 0));
            nextButton.setOnClickListener(new SensorStartClickListener(this, 1));
            scanInstructionView.setOnClickListener(new SensorStartClickListener(this, 2));

            // In switch-device mode the back button is hidden without getting a listener, and the
            // flipper starts on page 1.
            if (switchDevice) {
                scanTitleView.setText(R.string.scanSensor);
              backButton.setVisibility(View.GONE);
              viewFlipper.setDisplayedChild(1);
            } else {
               backButton.setOnClickListener(new SensorStartClickListener(this, 3));

                viewFlipper.setDisplayedChild(0);
            }


            // Applied after the default page, so a restored index always replaces it.
            if (savedInstanceState != null && savedInstanceState.containsKey("viewIndex")) {
                viewFlipper.setDisplayedChild(savedInstanceState.getInt("viewIndex"));
            }

            // Logging with code 365 happens only for a TERMINATED condition that prefs do not
            // record as terminated via BLE.
            ErrorCondition.LastSasException lastSasException = PrefsReader.getLastSasException(getContext());
            ErrorCondition errorCondition = lastSasException.getErrorCondition();
            if (errorCondition != null && errorCondition == ErrorCondition.TERMINATED) {
                if (!PrefsReader.isSensorTerminatedViaBle(getContext())) {
                    EventLogService.requestLogErrorExtended(getContext(), 365,
                            lastSasException.getExtendedErrorCode(), lastSasException.getDqValue());
                }
            }
        }

    @Override
    public final void inject(Injector injector) {
        // Any injector that is not an AppComponent fails with ClassCastException.
        AppComponent appInjector = (AppComponent) injector;
        // Fills the analytics, sas and alarmController fields from the component's providers,
        // casting each get() result to the field's type.
        analytics = (Analytics) appInjector.analytics.get();
        sas = (SAS) appInjector.sessionStore.get();
        alarmController = (GlucoseAlarmController) appInjector.ssmService.get();
    }

}

/*
 * Shows the state of the current sensor on the home screen: a warm-up countdown, the ready state
 * with NFC status, the remaining life as a light bar, or an ended or new-sensor prompt.
 * newInstance packs the sensor and a recent-data flag into the arguments. inject must supply the
 * alarm controller and time functions before onViewCreated, which picks the new-sensor layout or a
 * child graph fragment, reads the sensor and calls refreshSensorState. That method also drives the
 * host's scan-to-backfill sheets, forwards periodic updates to the streaming child, and starts a
 * CountdownTimer once; onDetach cancels the timer.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewKt;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;
import com.torvodor.app.types.SensorState;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.widget.LightBarView;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

/**
 * Home screen fragment that shows the sensor status and remaining sensor life, together with
 * either the new sensor prompt or the home content.
 */
public class HomeSensorFragment extends BaseFragment implements ChartHost {

    /**
     * Read from the arguments in onViewCreated; while it is null, refreshSensorState does nothing
     * at all.
     */
    public Sensor sensor;

    /**
     * Comes from the arguments. When false outside streaming mode, the new-sensor layout is shown
     * instead of home content. When the sensor has expired, false also decides whether
     * HomeActivity is restarted.
     */
    public boolean hasRecentData;

    public TextView statusText;
    public TextView lifeText;
    public LightBarView lightBarView;
    /**
     * Created at most once, by the first refreshSensorState call that has a sensor, and cancelled
     * in onDetach.
     */
    public CountdownTimer sensorTimer;

    public NoteBalloonFrame noteBalloonFrame;

    public LinearLayout newSensorLayout;
    public FragmentContainerView homeContent;

    public TimeOsFunctions timeOsFunctions;

    /**
     * Non-null only when a StreamingInformationFragment was added as the child. Periodic updates
     * go to it; otherwise they fall back to an alarm check.
     */
    public StreamingInformationFragment streamingFragment = null;

    /**
     * Set only through newInstance and not saved in the arguments Bundle. A fragment built another
     * way keeps it null and skips all backfill-sheet handling.
     */
    public InfoSheetSettings host;

    /**
     * Counts refreshSensorState calls that have a sensor. Reaching 60 forces a streaming update;
     * it is reset after each update and in onDetach.
     */
    public int updateCounter = 0;

    public HomeSensorFragment() {
    }

    public HomeSensorFragment(int unused) {
    }

    /**
     * Only a non-null sensor is stored, so onViewCreated reads null back for a missing sensor, and
     * refreshSensorState then does nothing.
     */
    public static HomeSensorFragment newInstance(Sensor sensor, boolean hasRecentData, InfoSheetSettings host) {
        HomeSensorFragment fragment = new HomeSensorFragment(0);
        fragment.streamingFragment = null;
        fragment.updateCounter = 0;
        fragment.host = host;
        Bundle args = new Bundle();
        if (sensor != null) {
            args.putSerializable("sensor", sensor);
        }
        args.putBoolean("hasRecentData", hasRecentData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void inject(Injector injectorParam) {
        AppComponent injector = (AppComponent) injectorParam;
        this.analytics = (Analytics) injector.analytics.get();
        this.sas = (SAS) injector.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) injector.ssmService.get();
        this.timeOsFunctions = (TimeOsFunctions) injector.timeOsFunctions.get();
    }

    /**
     * Picks the display by the largest whole unit left, always truncated by Duration and then
     * rounded up by one. For example, 2 days 5 hours gives 3 days; 5 hours 30 minutes gives 6
     * hours; 59,999 ms gives 1 minute; 0 or less gives the ended state.
     */
    public final void updateSensorLife(long sensorLifeMillis, Sensor sensor) {
        // getContext must be non-null here, so this is only valid while the fragment is attached.
        Resources.Theme theme = getContext().getTheme();

        // Make sure these colours are set then update them if necessary.
        lifeText.setTextColor(getResources().getColor(R.color.theme_primary_text_inverse, theme));
        lifeText.setBackgroundColor(getResources().getColor(R.color.theme_sensor_life_text_background, theme));

        Duration sensorLife = Duration.millis(sensorLifeMillis);

        int minutes = (int) sensorLife.getStandardMinutes();
        int hours = (int) sensorLife.getStandardHours();
        int days = (int) sensorLife.getStandardDays();

        // Example: if SensorState reports a 14-day life and a 1-hour warm-up, the bar has 14
        // lights. A warm-up over 6 hours trims this to 13. A remaining 13 days 2 hours becomes 14
        // lit days, capped at the bar size.
        if (days != 0) {
            days += 1;
            long warmupMillis = SensorState.getMillisInSensorWarmup(sensor);
            long lifeMillis = SensorState.getMillisInSensorLife(sensor);

            int warmupHours = (int) TimeUnit.MILLISECONDS.toHours(warmupMillis);
            int lifeDays = (int) TimeUnit.MILLISECONDS.toDays(lifeMillis);
            if (warmupHours > 6) {
                lifeDays -= 1;
            }
            if (days > lifeDays) {
                days = lifeDays;
            }
            lightBarView.setVisibility(View.VISIBLE);

            lightBarView.setLightBarSize(lifeDays);
            lightBarView.setLightDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.lightbar_background_green, theme));
            lightBarView.setLightCount(days);
            lifeText.setText(getResources().getString(R.string.sensorEndsIn,
                    getResources().getQuantityString(R.plurals.days, days, days)));

        } else if (hours != 0) {
            // The hour bar always has 24 lights and a red background. For example, 5 hours 10
            // minutes lights 6 of them.
            hours += 1;
            lightBarView.setVisibility(View.VISIBLE);
            lightBarView.setLightBarSize(24);
            lightBarView.setLightDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.lightbar_background_red, theme));
            lightBarView.setLightCount(hours);
            lifeText.setText(getResources().getString(R.string.sensorEndsIn,
                        getResources().getQuantityString(R.plurals.hours, hours, hours)));

        } else {
            // Under one hour the bar is hidden, and the text background switches to the
            // low-glucose colour as a warning.
            lightBarView.setVisibility(View.INVISIBLE);
            lifeText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_low, theme));

            /*
             * We show at least the minutes value in the sensor ending text
             * so we do not jump to a sensor ended state until the truncated
             * millisecond value shows 0
             */
            if (sensorLife.getMillis() > 0) {
                minutes += 1;

                lifeText.setText(getResources().getString(R.string.sensorEndsIn,
                        getResources().getQuantityString(R.plurals.minutes, minutes, minutes)));

            } else {
                // In streaming mode, an ended sensor restarts the home screen instead of showing
                // the ended text.
                if (App.inStreamingMode) {
                    startActivity(HomeIntents.createIntent(getContext()));
                } else {
                    lifeText.setText(getString(R.string.sensorHasEnded));
                }
            }
        }
    }

    /**
     * Glucose selections from the chart are ignored by this fragment.
     */
    @Override
    public final void onGlucoseSelected(SensorGlucose glucose) {
    }

    /**
     * Recomputes the status on each call: first the backfill sheets, then the periodic update,
     * then warm-up, ready or expired text, and finally the one-time timer. Nothing happens without
     * a sensor.
     */
    public final void refreshSensorState() {
        if (sensor != null) {
            long millisUntilReady = SensorState.getMillisUntilReady(sensor, timeOsFunctions);
            long millisUntilExpired = SensorState.getMillisUntilExpired(sensor, timeOsFunctions);

            updateCounter += 1;
            // Sheet handling runs only with a host, in streaming mode, and with the host's overlay
            // enabled.
            if (host != null && App.inStreamingMode && host.overlayEnabled) {
                ContextWrapper parentActivity = host.hostActivity;
                // A null preferences object counts as "do not display".
                SharedPreferences preferences = PreferencesHelper.getPreferences(parentActivity.getBaseContext(), false);
                boolean shouldDisplay = preferences != null
                        ? preferences.getBoolean("scan_to_backfill_should_display", false)
                        : false;

                // Shows the dim overlay and sheet container, and hides the backfill, late-join,
                // new-info and success sheets.
                if (shouldDisplay) {
                    Logger2.log("ADCFSLLINK-12035 scan to backfill should display");
                    Logger2.log("Displaying scan to back fill bottom sheet");
                    // show the scan to backfill sheet
                    View backfillSheet = host.dimOverlay;
                    if (backfillSheet != null) {
                        backfillSheet.setVisibility(View.VISIBLE);
                    }

                    View associatedView = host.sensorSheetContainer;
                    if (associatedView != null) {
                        associatedView.setVisibility(View.VISIBLE);
                    }

                    CoordinatorLayout firstSheet = host.backfillSheet;
                    if (firstSheet != null) {
                        firstSheet.setVisibility(View.GONE);
                    }

                    CoordinatorLayout secondSheet = host.lateJoinSheet;
                    if (secondSheet != null) {
                        secondSheet.setVisibility(View.GONE);
                    }

                    CoordinatorLayout thirdSheet = host.newInfoSheet;
                    if (thirdSheet != null) {
                        thirdSheet.setVisibility(View.GONE);
                    }

                    CoordinatorLayout fourthSheet = host.successSheet;
                    if (fourthSheet != null) {
                        fourthSheet.setVisibility(View.GONE);
                    }
                } else {
                    View backfillSheet = host.dimOverlay;
                    // Auto-dismissal only acts while the overlay is visible, so the preference
                    // writes below happen once rather than on every tick.
                    if (backfillSheet != null && backfillSheet.getVisibility() == View.VISIBLE) {
                        Logger2.log("ADCFSLLINK-12035 scan to backfill should NOT display");
                        Context context = parentActivity.getBaseContext();
                        Logger2.log("ADCFSLLINK-12035 Automatically dismissing scan to back fill bottom sheet");
                        // The flag is re-read before it is cleared below; logBackfillViewed runs
                        // only if it still reads true at this point.
                        AppPrefs.setScanToBackfillPromptedForGapEnd(context, 0L);
                        SharedPreferences contextPreferences = PreferencesHelper.getPreferences(context, false);
                        boolean stillDisplayed = contextPreferences != null
                                ? contextPreferences.getBoolean("scan_to_backfill_should_display", false)
                                : false;

                        if (stillDisplayed) {
                            host.logBackfillViewed();
                        }

                        Context baseContext = parentActivity.getBaseContext();
                        AppPrefs.setScanToBackfillShouldDisplay(baseContext, false);
                        if (host.overlayEnabled) {
                            View sheet = host.dimOverlay;
                            if (sheet != null) {
                                sheet.setVisibility(View.GONE);
                            }
                        }

                        View associatedView = host.sensorSheetContainer;
                        if (associatedView != null) {
                            associatedView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // The pending update request is only consumed while the counter is below 60
            boolean shouldUpdate = updateCounter >= 60;
            // Below 60 calls, a pending BleStatus request is read and then cleared, so each
            // request causes one update. At 60 the update is forced without touching the flag.
            if (!shouldUpdate) {
                BleStatus.refresh();
                boolean updateRequested = BleStatus.updateRequested;
                BleStatus.updateRequested = false;
                shouldUpdate = updateRequested;
            }

            // Example: the 60th call with no BLE request still updates, then the counter restarts
            // from 0.
            if (shouldUpdate) {
                Logger2.log("Update the streaming fragment ");
                StreamingInformationFragment fragment = streamingFragment;
                // Without a streaming child, the alarm controller checks alarms instead, if one
                // was injected.
                if (fragment != null) {
                    fragment.onRelevantPreferenceChanged();
                } else {
                    Logger2.logWarning("Oops, no streaming fragment to update so refresh alarms");
                    GlucoseAlarmController controller = alarmController;
                    if (controller != null) {
                        controller.checkAlarms();
                    }
                }

                updateCounter = 0;
            }

            String plursString;
            // Example: 5,400,000 ms gives 90 minutes, which is over 60, so it shows ceil(1.5) = 2
            // hours. Exactly 3,600,000 ms gives 60 minutes and stays in minutes.
            if (millisUntilReady > 0) {
                // Converted to double so that the divisions are not truncated to integers before
                // Math.ceil rounds up.
                double millisReady = millisUntilReady;
                int readyHours = (int) Math.ceil(millisReady / (1000 * 60 * 60));
                int readyMins = (int) Math.ceil(millisReady / (1000 * 60));

                plursString = readyMins > 60 ?
                        getResources().getQuantityString(R.plurals.hours, readyHours, readyHours) :
                        getResources().getQuantityString(R.plurals.minutes, readyMins, readyMins);

                Resources.Theme theme = getContext().getTheme();
                statusText.setText(getString(R.string.sensorReadyIn, plursString));
                statusText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_warn, theme));
                statusText.setCompoundDrawables(null, null, null, null);

                lightBarView.setVisibility(View.INVISIBLE);
                lifeText.setText(R.string.sensorWarmingUp);
                lifeText.setTextColor(getResources().getColor(R.color.theme_primary_text, theme));
                lifeText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_warn, theme));
            } else if (millisUntilExpired > 0) {
                Sensor currentSensor = sensor;
                boolean nfcEnabled = false;

                // getDefaultAdapter returns null on devices without NFC, which is reported the
                // same as NFC being disabled.
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getActivity());
                if (adapter != null && adapter.isEnabled()) {
                    nfcEnabled = true;
                }
                if (nfcEnabled) {
                    statusText.setText(getString(R.string.sensorIsReady));
                    statusText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_ok, getContext().getTheme()));
                } else {
                    statusText.setText(getString(R.string.error_nfc_disabled));
                    statusText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_warn, getContext().getTheme()));
                }

                statusText.setCompoundDrawables(null, null, null, null);
                updateSensorLife(millisUntilExpired, currentSensor);

            } else {
                // An expired sensor with no recent data that did not end early restarts
                // HomeActivity in a cleared task, flagged with sensor_ended.
                if (!hasRecentData && !sensor.getEndedEarly()) {
                    Logger2.log("StartingActivity: %s", HomeIntents.createIntent(getActivity()));
                    Intent expiredIntent = new Intent(getActivity(), HomeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("sensor_ended", true);
                    startActivity(expiredIntent);
                } else {
                    statusText.setText(getString(R.string.startNewSensor));
                    statusText.setBackgroundColor(getResources().getColor(R.color.theme_glucose_warn, getContext().getTheme()));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_black, 0,0,0);
                    // Tapping the status text is handled by listener variant 10 with this
                    // fragment.
                    statusText.setOnClickListener(new DispatchingClickListener2(10, this));
                    long doubleVal = 0L;
                    Sensor currentSensor = null;

                    // Zero milliseconds falls through to the ended branch of updateSensorLife, so
                    // the null sensor is never read there.
                    updateSensorLife(doubleVal, currentSensor);
                }
            }

            // The timer is built with millisUntilExpired from the first call only; later calls
            // never restart it.
            if (sensorTimer == null) {
                sensorTimer = new CountdownTimer(1, millisUntilExpired, this);
                sensorTimer.start();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout inflated here supplies every view that onViewCreated looks up.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (sensorTimer != null) {
            Logger2.log("cancel sensor timer");
            sensorTimer.cancel();
        }

        updateCounter = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newSensorLayout = view.findViewById(R.id.newsensor_ready);

        statusText = view.findViewById(R.id.sensorStatus);
        lightBarView = view.findViewById(R.id.sensorLifeLights);
        lifeText = view.findViewById(R.id.sensorLifeText);
        noteBalloonFrame = view.findViewById(R.id.note_balloon_frame);

        homeContent = view.findViewById(R.id.homeContent);
        ViewKt.setVisible(homeContent, false);

        if (getArguments() != null) {
            hasRecentData = getArguments().getBoolean("hasRecentData", false);
            // When the alarm controller reports a late join, RecentDataFragment is used even in
            // streaming mode.
            boolean streamingEnabled = alarmController.isSensorLateJoin();

            // No recent data outside streaming mode shows the scan prompt, which joins two
            // instruction strings with a space.
            if (!hasRecentData && !App.inStreamingMode) {
                Logger2.log("Display new sensor in the home fragment");
                newSensorLayout.setVisibility(View.VISIBLE);
                homeContent.setVisibility(View.GONE);

                TextView desc = view.findViewById(R.id.readyToScanDetail);
                desc.setText(getString(R.string.androidScanInstruction1) + " " +
                        getString(R.string.androidScanInstruction2));

            } else {
                Logger2.log("Display some data in the home fragment because we have data [" + hasRecentData + "], or in streaming mode [" + App.inStreamingMode + "]");
                HomeGraphFragment fragment = new RecentDataFragment();
                streamingFragment = null;

                // Only the streaming child is remembered in streamingFragment, and the status text
                // is hidden for it.
                if (App.inStreamingMode && !streamingEnabled) {
                    fragment = new StreamingInformationFragment();
                    streamingFragment = (StreamingInformationFragment) fragment;
                    statusText.setVisibility(View.GONE);
                }

                newSensorLayout.setVisibility(View.GONE);

                homeContent.setVisibility(View.VISIBLE);
                FragmentTransaction trans = getChildFragmentManager().beginTransaction();
                trans.add(R.id.homeContent, fragment);
                // Committed at once: refreshSensorState below may hand an update to the fragment.
                trans.commitNow();

            }
            // The sensor is read after the child is added, then the first status refresh runs.
            sensor = (Sensor) getArguments().getSerializable("sensor");
            refreshSensorState();
        }
    }

    @Override
    public final void showAnchor(BalloonReference view) {
        Logger2.log("Show the note balloon");
        noteBalloonFrame.setReferenceView(view);
        noteBalloonFrame.setVisibility(View.VISIBLE);
        noteBalloonFrame.bringToFront();
        noteBalloonFrame.forceLayout();
    }

}

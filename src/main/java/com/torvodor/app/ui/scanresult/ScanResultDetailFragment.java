/*
 * Shows the large detail panel of a scan result. inject takes analytics, the session store, the
 * alarm controller and unit settings from the AppComponent. onCreateView inflates
 * scanresult_large, and onViewCreated binds the state, alarm, trend, time and header views,
 * sending header clicks to DispatchingClickListener2. The static showAlarmDialog builds a dialog
 * for an AlarmRequest and offers to set a reminder when the request can produce a timer.
 */
package com.torvodor.app.ui.scanresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.jaldalin.app.cn.R;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.widget.GlucoseStateLayout;
import com.torvodor.app.ui.widget.GlucoseTrendView;
import com.torvodor.app.ui.widget.RelativeTimeTextView;

import io.reactivex.rxjava3.functions.BiFunction;

import org.joda.time.DateTime;

import unnamed.AlarmRequest;
import unnamed.AppComponent;
import unnamed.BaseFragment;
import unnamed.CancelAction;
import unnamed.ClickActionHandler;
import unnamed.DispatchingClickListener2;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Logger2;
import unnamed.UnitSettings;

public class ScanResultDetailFragment extends BaseFragment {
    public SensorGlucose currentGlucose;
    public GlucoseState glucoseState;
    public TextView alarmText;
    public RelativeTimeTextView timeText;
    public GlucoseTrendView trendView;
    public UnitSettings glucoseRepository;
    public GlucoseStateLayout stateLayout;

    /**
     * Returns null when the context or request is null, or when building the timer throws. Without
     * a timerFactory it returns an OK-only dialog with the request's message. Otherwise the
     * factory turns the timeout and the checkGlucose text into a TimerEntity, which the Set
     * reminder button's handler carries.
     */
    public static PassingObjects.Dialog.Generic showAlarmDialog(BaseFragment host, AlarmRequest alarmRequest, Context fragmentManager, DateTime timeout) {
        if (fragmentManager != null && alarmRequest != null) {
            BiFunction<DateTime, String, TimerEntity> function = alarmRequest.timerFactory;
            if (function == null) {
                return PassingObjects.Dialog.ok(fragmentManager, 0, alarmRequest.messageRes, new CancelAction(23));
            }
            // The catch takes any Throwable, including one from host.getString when the fragment
            // is not attached, logs it and falls through to return null.
            try {
                String message = host.getString(R.string.checkGlucose);
                TimerEntity timerEntity = function.apply(timeout, message);
                return PassingObjects.Dialog.okCancel(fragmentManager, 0, alarmRequest.messageRes, 0, R.string.setReminder, R.string.cancel, new ClickActionHandler(4, fragmentManager, timerEntity), new CancelAction(22));
            } catch (Throwable th) {
                Logger2.error(th, "show alarm dialog failed");
            }
        }
        return null;
    }

    @Override
    public final void inject(Injector injector) {
        AppComponent appComponent = (AppComponent) injector;
        this.analytics = (Analytics) appComponent.analytics.get();
        this.sas = (SAS) appComponent.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) appComponent.ssmService.get();
        this.glucoseRepository = (UnitSettings) appComponent.sensorEnable.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.scanresult_large, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are kept in fields so other members can update them once the view exists; the
        // fields are unset before onViewCreated runs.
        View stateView = view.findViewById(R.id.scanResultState);
        this.stateLayout = (GlucoseStateLayout) stateView;
        this.alarmText = view.findViewById(R.id.scanResultAlarm);
        this.trendView = view.findViewById(R.id.scanResultTrend);
        RelativeTimeTextView relativeTimeTextView = view.findViewById(R.id.scanResultTime);
        this.timeText = relativeTimeTextView;
        View headerView = view.findViewById(R.id.scanResultHeader);
        LinearLayout linearLayout = (LinearLayout) headerView;
        linearLayout.setOnClickListener(new DispatchingClickListener2(29, this));
    }
}

/*
 * Shows the sensor warm-up screen: the time the sensor becomes ready, in bold, and a countdown to
 * it. The end time comes from the sensorWarmupEndTime argument; onViewCreated binds the text views
 * that onResume then fills, and the countdown timer exists only between onResume and onPause.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

import java.util.Date;

public class WarmupFragment extends BaseFragment
{
    public TextView sensorReadyAtView;
    public TextView timeReadyView;
    public TextView timeRemainingView;
    public CountdownTimer countDownTimer;

    @Override
    public final void inject(Injector injector) {
        // The injector must be an AppComponent, or the cast throws ClassCastException.
        final AppComponent appComponent = (AppComponent)injector;
        this.analytics = (Analytics) appComponent.analytics.get();
        this.sas = (SAS) appComponent.sessionStore.get();
        this.alarmController = (GlucoseAlarmController) appComponent.ssmService.get();
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Passing false leaves attaching the view to the fragment framework.
        return layoutInflater.inflate(R.layout.newsensor_warmup, viewGroup, false);
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling and clearing here stops ticks while paused; onResume builds a fresh timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Without the end-time argument nothing is filled in and no timer starts.
        if (this.getArguments() != null && this.getArguments().containsKey("sensorWarmupEndTime")) {
            final SpannableString x = new SpannableString(TimeFormatter.formatTime(this.getContext(), new org.joda.time.DateTime(this.getArguments().getLong("sensorWarmupEndTime"))));
            // StyleSpan(1) is bold and flag 18 is SPAN_INCLUSIVE_INCLUSIVE, covering the whole
            // text.
            x.setSpan(new StyleSpan(1), 0, x.length(), 18);
            this.timeReadyView.setText(x);
            final long currentTimeMillis = System.currentTimeMillis();
            // Milliseconds left: an end at now plus 90000 ms gives 90000, and an end already past
            // gives a negative value.
            final long remaining = this.getArguments().getLong("sensorWarmupEndTime") - currentTimeMillis;
            (this.countDownTimer = new CountdownTimer(2, remaining, this)).start();
        }
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs before onResume, so the views exist when onResume writes to them.
        this.sensorReadyAtView = (TextView)view.findViewById(R.id.sensorReadyAtTextView);
        this.timeReadyView = (TextView)view.findViewById(R.id.timeReadyTextView);
        this.timeRemainingView = (TextView)view.findViewById(R.id.timeRemainingTextView);
        this.sensorReadyAtView.setText(R.string.sensorReadyAt);
    }
}

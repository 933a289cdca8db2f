/*
 * Abstract data-binding class for a chart screen. It keeps direct references to battery,
 * Bluetooth-status, calibration-hint and end-alarm containers, an accept button, the end-alarm
 * icon, image and text, two range image views, a systolic text and a glucose text view. It also
 * carries a GlucoseBannerViewModel, which subclasses attach through bindViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView;

public abstract class ChartFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Not final and left null by the constructor; it is assigned after construction.
     */
    public GlucoseBannerViewModel viewModel;
    public final LinearLayout batteryBarContainer;
    public final LinearLayout blueToothStatus;
    public final LinearLayout calibrateHintContainer;
    public final LinearLayout endAlarmCardContainer;
    public final Button btnAccept;
    public final AppCompatImageView endAlarmCardIcon;
    public final ImageView endAlarmCardImage;
    public final TextView endAlarmCardText1;
    public final TextView systolic;
    public final ImageView llDasFiveHours;
    public final ImageView llDasOneFullDay;
    public final TextView txtWatchGlucose;

    public ChartFragmentBinding(Object obj, View rootView,
                                LLLineChartView llLineChartView,
                                LinearLayout batteryBarContainer,
                                LinearLayout blueToothStatus,
                                LinearLayout calibrateHintContainer,
                                LinearLayout endAlarmCardContainer,
                                Button btnAccept,
                                AppCompatImageView endAlarmCardIcon,
                                ImageView endAlarmCardImage,
                                TextView endAlarmCardText1,
                                TextView systolic,
                                ImageView llDasFiveHours,
                                ImageView llDasOneFullDay,
                                TextView txtWatchGlucose) {
        // Passes 15 to the data-binding base as its local field count, then stores each view
        // argument in the field of the same name.
        super(obj, rootView, 15);

        this.batteryBarContainer = batteryBarContainer;
        this.blueToothStatus = blueToothStatus;
        this.calibrateHintContainer = calibrateHintContainer;
        this.endAlarmCardContainer = endAlarmCardContainer;
        this.btnAccept = btnAccept;
        this.endAlarmCardIcon = endAlarmCardIcon;
        this.endAlarmCardImage = endAlarmCardImage;
        this.endAlarmCardText1 = endAlarmCardText1;
        this.systolic = systolic;
        this.llDasFiveHours = llDasFiveHours;
        this.llDasOneFullDay = llDasOneFullDay;
        this.txtWatchGlucose = txtWatchGlucose;
    }

    /**
     * Receives the banner model the layout should reflect; how the model is stored or observed is
     * left to each subclass.
     */
    public abstract void bindViewModel(GlucoseBannerViewModel viewModel);
}

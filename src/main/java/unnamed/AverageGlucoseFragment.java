package unnamed;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.GlucoseUnit;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/** Average glucose of the period, and a bar of the average for each three-hour part of the day. */
public class AverageGlucoseFragment extends SummaryReportFragment {

    @Override
    public final int getTitleResId() {
        return R.drawable.ic_average_glucose;
    }

    @Override
    public final int getDescriptionResId() {
        return R.string.average_glucose_info_msg;
    }

    @Override
    public final int getSummaryResId() {
        return R.string.average_glucose_info_title;
    }

    @Override
    public final int getDetailResId() {
        return R.string.navigation_item_average_glucose;
    }

    @Override
    public final CharSequence summarize(NoteLoaderFactory data) {
        List[] buckets = new List[8];
        for (int i = 0; i < 8; i++) {
            buckets[i] = new ArrayList();
        }
        for (SensorGlucose reading : data.primaryReadings) {
            buckets[((DateTime) reading.getTimestampLocal()).getHourOfDay() / 3].add(reading);
        }
        List<BarEntry> bars = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (!buckets[i].isEmpty()) {
                bars.add(new BarEntry(i, (float) averageOf(buckets[i])));
            }
        }
        BarDataSet dataSet = new BarDataSet(bars, null);
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.graphLabelAxisColor));
        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        barChart.setData(new BarData(dataSets));
        GlucoseUnit unit = unitSettings.getUnit();
        return getString(R.string.average_glucose_summary,
                GlucoseNumberFormat.formatGlucose(averageOf(data.primaryReadings), unit),
                getString(GlucoseNumberFormat.getUnitLabelRes(unit)));
    }
}

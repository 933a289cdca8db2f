/*
 * Draws the time labels and tick marks along a chart's x axis. drawLabels first builds a list of
 * times to mark: the chart's start time, then each step of the chart resolution that falls exactly
 * on a full hour before the end time. It runs drawLabelsAndTicks twice over that list. The first
 * run only measures how wide each label is, to find neighbours that overlap. The second run draws
 * the text and the ticks, and passes the overlap result as the flag that shortens labels.
 * timeZoneMode decides whether the times are handled as LocalDateTime or DateTime.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.widget.mpchart.TimeChart;

import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function3;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;

public final class TimeAxisRenderer extends XAxisRenderer {
    //region Members
    public final TimeChart chart;
    public boolean staggered = false;
    public final Paint leftLabelPaint;
    public final Paint rightLabelPaint;

    /**
     * Must match the type the chart returns for its start time: LOCAL expects LocalDateTime and
     * every other mode expects DateTime, or the casts throughout this class fail.
     */
    public TimeZoneMode timeZoneMode = TimeZoneMode.UTC_AS_LOCAL;
    //endregion

    //region Constructors.
    public TimeAxisRenderer(TimeChart chart) {
        super(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));

        this.chart = chart;

        // Both paints copy the base axis label paint and differ only in alignment; the colour is
        // read from the axis once, here, and is not refreshed later.
        leftLabelPaint = new Paint(axisLabelPaint);
        leftLabelPaint.setTextAlign(Paint.Align.LEFT);
        leftLabelPaint.setColor(axis.textColor);

        rightLabelPaint = new Paint(axisLabelPaint);
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);
        rightLabelPaint.setColor(axis.textColor);
    }
    //endregion

    //region Methods.
    public final int timeToIndex(LocalDateTime t) {
        // Only LOCAL mode works with LocalDateTime values, so other modes are rejected before any
        // arithmetic.
        if (timeZoneMode != TimeZoneMode.LOCAL) {
            throw new IllegalArgumentException("for non-LOCAL timezone, cannot handle joda LocalDateTime");
        }
        TimeChart chart = this.chart;
        ChartResolution cr = chart.getChartResolution();
        final long addMsFreeze;
        {
            // The index is the sum of two parts, each rounded on its own: the time of day minus
            // the chart's start value, and the whole days since the start date. Example with a
            // one-minute step: 10:30 is 37,800,000 ms into the day; a start value of 36,000,000
            // gives 30, and a label one day after the start date adds 86,400,000 / 60,000 = 1440,
            // for an index of 1470.
            long addMs = t.getMillisOfDay() - chart.getStartTimeAsMillis();
            double frozenRate = (double) addMs / cr.stepMillis;
            addMsFreeze = Math.round(frozenRate);
        }
        final long addDaysFreeze;
        {
            LocalDate t0d = ((LocalDateTime) chart.getStartTime()).toLocalDate();
            LocalDate td = t.toLocalDate();

            // daysBetween counts whole calendar days and is negative when the label date comes
            // before the start date.
            Days days = Days.daysBetween(t0d, td);
            long addMsDays = days.getDays() * 86400000;
            double frozenRate = (double) addMsDays / chart.getChartResolution().stepMillis;
            addDaysFreeze = Math.round(frozenRate);
        }
        return (int) addMsFreeze + (int) addDaysFreeze;
    }

    public final void drawLabelsAndTicks(float canvasWidth,
                                    float[] dxy,
                                    Range canvasIndexRange,
                                    ArrayList<Object> tArray,
                                    boolean useMinute,
                                    BiConsumer<String, Float> drawTextFn,
                                    Function3<Object, Integer, Integer, Void> drawTickFn)
    {
        /* true until the first label has been handed to drawTextFn */
        boolean firstLabel = true;

        // Each time is mapped to a canvas index and converted to a pixel x; it gets a label or a
        // tick only if that x falls inside canvasIndexRange.
        for (int iLabel = 0; iLabel < tArray.size(); ++iLabel) {
            Object labelTime = tArray.get(iLabel);
            final int canvasIndex;
            if (timeZoneMode == TimeZoneMode.LOCAL) {
                canvasIndex = timeToIndex((LocalDateTime) labelTime);
            } else {
                DateTime labelDateTime = (DateTime) labelTime;
                if (timeZoneMode == TimeZoneMode.LOCAL) {
                    canvasIndex = timeToIndex(labelDateTime.toLocalDateTime());
                } else {
                    // Non-LOCAL modes use the absolute millisecond difference from the chart
                    // start, so the zone affects only the hour and minute read later, not the
                    // position; e.g. 90 minutes after the start with a 5-minute step gives index
                    // 18.
                    ChartResolution cr = chart.getChartResolution();
                    long dtCanvasSpace = labelDateTime.getMillis() - chart.getStartTimeAsMillis();
                    double frozenRate = (double) dtCanvasSpace / cr.stepMillis;
                    canvasIndex = (int) Math.round(frozenRate);
                }
            }

            /* X-coordinate of the tick mark, converted to pixels */
            dxy[0] = canvasIndex + 0.5f;
            // The transformer converts the pair in place; only the x slot is read afterwards, and
            // the same array is reused for every time.
            transformer.pointValuesToPixel(dxy);

            boolean inChartArea = canvasIndexRange.contains(Math.round(dxy[0]));

            if (inChartArea) {
                int labelHour;
                int labelMinute;
                if (timeZoneMode == TimeZoneMode.LOCAL) {
                    LocalDateTime labelTimeLocal = (LocalDateTime) labelTime;
                    labelHour = labelTimeLocal.getHourOfDay();
                    labelMinute = labelTimeLocal.getMinuteOfHour();
                } else {
                    AbstractDateTime labelTimeLocal = (DateTime) labelTime;
                    labelHour = labelTimeLocal.getHourOfDay();
                    labelMinute = labelTimeLocal.getMinuteOfHour();
                }

                /* in staggered mode, labels show the hour only, except for the first label
                 * (unless it is 9am or 9pm) and for midnight and noon
                 */
                boolean showAmPm = !(useMinute
                        && (!firstLabel || (labelHour == 9 || labelHour == 21))
                        && !(labelHour == 0 || labelHour == 12));

                int hourOfDay;
                if (timeZoneMode == TimeZoneMode.LOCAL) {
                    hourOfDay = ((LocalDateTime) labelTime).getHourOfDay();
                } else {
                    hourOfDay = ((DateTime) labelTime).getHourOfDay();
                }
                int minuteOfHour;
                if (timeZoneMode == TimeZoneMode.LOCAL) {
                    minuteOfHour = ((LocalDateTime) labelTime).getMinuteOfHour();
                } else {
                    minuteOfHour = ((DateTime) labelTime).getMinuteOfHour();
                }

                final String labelText;
                // Only times exactly on a multiple of three hours get real text; the same test
                // guards the drawTextFn call below, so the single-space and empty fallbacks never
                // reach it.
                if (hourOfDay % 3 == 0 && minuteOfHour == 0) {
                    LocalTime t;
                    if (timeZoneMode == TimeZoneMode.LOCAL) {
                        t = ((LocalDateTime) labelTime).toLocalTime();
                    } else {
                        t = ((DateTime) labelTime).toLocalTime();
                    }
                    Context context = chart.getContext();
                    String amPattern = context.getString(R.string.amTimeAxisFormat);
                    String pmPattern = context.getString(R.string.pmTimeAxisFormat);
                    // A 12-hour clock is used only when neither the app resource that forces
                    // 24-hour times nor the device setting asks for 24 hours; the am or pm
                    // resource pattern is then picked by hour, or the bare hour pattern when the
                    // label is shortened.
                    if (!context.getResources().getBoolean(R.bool.force24HourTimes)
                            && !DateFormat.is24HourFormat(context)) {
                        if (showAmPm) {
                            if (t.getHourOfDay() < 12) {
                                labelText = DateTimeFormat.forPattern(amPattern).print(t);
                            } else {
                                labelText = DateTimeFormat.forPattern(pmPattern).print(t);
                            }
                        } else {
                            labelText = DateTimeFormat.forPattern("h").print(t);
                        }
                    } else {
                        labelText = TimeFormats.format(context, t, 17025);
                    }
                } else if (minuteOfHour == 0){
                    /* hour not a multiple of 3 */
                    labelText = " ";
                } else {
                    /* not on the hour: no label */
                    labelText = "";
                }

                // Ticks on multiples of three hours are 10 pixels tall and all others 5; every
                // in-range time gets a tick, whether or not it has a label.
                int tickHeight = (labelHour % 3 == 0) ? 10 : 5;

                if (labelHour % 3 == 0 && labelMinute == 0) {
                    float labelX = dxy[0];
                    if (iLabel == tArray.size() - 1) {
                        /* keep the last label inside the canvas */
                        float labelLength = axisLabelPaint.measureText(labelText);
                        float halfLabelLength = 0.5f * labelLength;
                        // Example: canvas width 1080, a label at 1070 that is 40 wide would end at
                        // 1090, so it is moved to 1060 and ends exactly at the canvas edge.
                        if (labelX + halfLabelLength > canvasWidth) {
                            labelX = canvasWidth - halfLabelLength;
                        }
                    }

                    // Failures from either callback are logged and swallowed so the remaining
                    // times are still processed; firstLabel turns false even if drawing threw.
                    try {
                        drawTextFn.accept(labelText, labelX);
                    } catch (Throwable e) {
                        Logger2.d(e, "label handler failed: %s", e.getMessage());
                    }
                    firstLabel = false;
                }

                try {
                    drawTickFn.apply(labelTime, tickHeight, canvasIndex);
                } catch (Throwable e) {
                    Logger2.d(e, "tick handler failed: %s", e.getMessage());
                }
            } else {
                // Out-of-range times are logged only in LOCAL mode; other modes skip them without
                // a message.
                if (timeZoneMode == TimeZoneMode.LOCAL) {
                    Logger2.e("cannot contain i==%d for dt==%s", canvasIndex, labelTime.toString());
                }
            }
        }
    }

    @Override
    public final void drawLabels(Canvas canvas, float yOffset, MPPointF anchor) {
        // Typefaces are copied from the axis on every draw, so a change to the axis typeface shows
        // at the next draw.
        leftLabelPaint.setTypeface(axis.typeface);
        rightLabelPaint.setTypeface(axis.typeface);

        /* pixel position buffer shared by the label and tick passes */
        final float[] dxyPosition = {0.0f, 0.0f};

        TimeChart chart = this.chart;
        Integer left = chart.getLeft();
        Integer right = chart.getRight();
        // Built from the chart view's left and right edges and compared against pixel x positions,
        // not against data indices.
        final Range canvasIndexRange = new Range(left, right);
        {
            ArrayList<Object> tArray = new ArrayList<>();

            long t1Millis = chart.getEndTimeAsMillis();
            long t0Millis = chart.getStartTimeAsMillis();

            {
                Object t0Begin = chart.getStartTime();
                // UTC_AS_LOCAL reads hours and minutes in UTC; any other non-LOCAL mode uses the
                // device's default zone.
                DateTimeZone labelZone = timeZoneMode == TimeZoneMode.UTC_AS_LOCAL ? DateTimeZone.UTC : DateTimeZone.getDefault();
                int t0Sec = 0;
                {
                    {
                        // The start time is always the first entry, even when it is not on the
                        // hour; it then gets a tick but no text unless it falls on a three-hour
                        // mark.
                        if (timeZoneMode == TimeZoneMode.LOCAL) {
                            LocalDateTime t0Local = (LocalDateTime) t0Begin;
                            tArray.add(t0Local);
                            t0Sec = t0Local.getSecondOfMinute();
                        } else {
                            DateTime t0Local = new DateTime(((DateTime) t0Begin).getMillis(), labelZone);
                            tArray.add(t0Local);
                            t0Sec = t0Local.getSecondOfMinute();
                        }
                    }
                }

                /* collect every full hour between start and end */
                long canvasTimeMs = t0Millis - ((long) t0Sec) * 1000;
                ChartResolution anX0 = chart.getChartResolution();
                // Stepping begins at the start time with its seconds removed, and the
                // pre-increment makes the first candidate one step later. A time is kept only when
                // its minute and second are both zero, so an hour is listed only if some step
                // lands exactly on it. Example: a 09:47:30 start with a one-minute step tries
                // 09:48:00, 09:49:00 and so on, keeping 10:00:00 and 11:00:00. The resolution is
                // re-read on every round.
                while ((canvasTimeMs += anX0.stepMillis) < t1Millis) {
                    {
                        if (timeZoneMode == TimeZoneMode.LOCAL) {
                            int canvasTimeInMs = (int) (canvasTimeMs - t0Millis);
                            LocalDateTime canvasTime = ((LocalDateTime) t0Begin).plusMillis(canvasTimeInMs);
                            if (canvasTime.getMinuteOfHour() == 0 && canvasTime.getSecondOfMinute() == 0) {
                                tArray.add(canvasTime);
                            }
                        } else {
                            AbstractDateTime rebase = new DateTime(canvasTimeMs, labelZone);
                            if (rebase.getMinuteOfHour() == 0 && rebase.getSecondOfMinute() == 0) {
                                tArray.add(rebase);
                            }
                        }
                    }
                    anX0 = chart.getChartResolution();
                }
            }
            boolean useStaggeredMode = false;
            {
                /* measuring pass: collect the horizontal extent of each label */
                ArrayList<Range> labelRanges = new ArrayList<>();
                // useMinute false gives every label its full form, so overlap is judged on the
                // widest text; the tick callback here does nothing.
                drawLabelsAndTicks(canvas.getWidth(),
                        dxyPosition,
                        canvasIndexRange,
                        tArray,
                        false,
                        (label, labelX) -> {
                            // Each extent is centred on the label x, e.g. x 200 with a 60-pixel
                            // label gives the range 170 to 230.
                            float halfLabelLength = axisLabelPaint.measureText(label) * 0.5f;
                            labelRanges.add(new Range(Math.round(labelX - halfLabelLength),
                                    Math.round(labelX + halfLabelLength)));
                        },
                        (t, tickHeight, iX) -> null);

                /* overlapping neighbouring labels switch to staggered mode */
                for (int i = 1; i < labelRanges.size(); ++i) {
                    Range ri = labelRanges.get(i);
                    Range rj = labelRanges.get(i - 1);

                    // The three containment tests catch partial overlap on either side as well as
                    // one label lying wholly inside the other; a single overlap switches the whole
                    // axis to shortened labels.
                    if (rj != null
                            && (rj.contains(ri.lower) || rj.contains(ri.upper) || ri.contains(rj.lower))) {
                        useStaggeredMode = true;
                        break;
                    }
                }
            }

            // Drawing pass. Labels use rightLabelPaint, shifted by half their width so each x is
            // the centre of its text.
            drawLabelsAndTicks(canvas.getWidth(), dxyPosition,
                    canvasIndexRange, tArray,
                    useStaggeredMode,
                    (label, xOffset) -> {
                        canvas.drawText(label,
                                xOffset + rightLabelPaint.measureText(label) * 0.5f,
                                yOffset,
                                rightLabelPaint);
                    },
                    (t, tickHeight, iX) -> {
                        // Recomputes the pixel x from the canvas index instead of reading the
                        // shared buffer, then draws downward from yOffset by the tick height using
                        // the right label paint.
                        dxyPosition[0] = iX + 0.5f;
                        transformer.pointValuesToPixel(dxyPosition);
                        canvas.drawLine(dxyPosition[0], yOffset, dxyPosition[0], yOffset + tickHeight, rightLabelPaint);
                        return null;
                    });
            return;
        }
    }
    //endregion
}

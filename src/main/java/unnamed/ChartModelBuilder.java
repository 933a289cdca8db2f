/*
 * Turns a GraphModel into MPAndroidChart LineData for a glucose chart by adding data sets to one
 * list in a fixed order: axis time labels, the target range band, the glucose lines, time zone
 * change icons, note group icons and realtime points. Each set takes its colours, sizes and flags
 * from the context's resources and from the model. Each entry on the glucose, realtime, time zone
 * and note sets carries its source model object as entry data. The order of the additions sets the
 * order of the sets in the result. The note, realtime and time zone sets are also returned on
 * their own in the ChartBundle, next to the model, and a separate helper builds a filled band
 * between two lines in a colour the caller chooses.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;

import java.text.DecimalFormat;
import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTimeZone;
import com.torvodor.app.ui.charts.types.GraphFeature;

public final class ChartModelBuilder {
    /**
     * Returns null for a null model. The axis label, time zone, note and realtime sets are left
     * out of the chart data when they are empty. The target band and every glucose line set are
     * always added, even a line set with no points.
     */
    public static ChartBundle buildChartModel(Context context, GraphModel graphModel) {
        if (graphModel == null) {
            return null;
        }
        List arrayList = new ArrayList();
        // The copied feature set is read only for HIGHLIGHT_LINE_FOR_NOTES and
        // HIGHLIGHT_LINE_FOR_REALTIME, which switch on the vertical highlight lines further down.
        AbstractCollection graphFeatures = EnumSet.copyOf(graphModel.features);
        DateTimeZone zone = graphModel.graphTime.getZone();
        TimeAxisFormatter axisFormatter = new TimeAxisFormatter(zone);
        Iterable labelTimes = (Iterable) graphModel.axisLabelTimes;
        // Kotlin's collectionSizeOrDefault gives the real size when labelTimes is a Collection and
        // 10 otherwise, and the result is used only to presize the list.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(labelTimes, 10));
        Iterator it = labelTimes.iterator();
        AxisScale axisScale = graphModel.scale;
        while (it.hasNext()) {
            // Every label time becomes a point at y = 5, which puts the label text low on the
            // chart. The time itself is the x value that axisFormatter renders as the label.
            float timestamp = (float) ((Number) it.next()).longValue();
            arrayList2.add(new Entry(timestamp, 5.0f));
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList2);
        // A zero line width and colour 0, which is fully transparent, hide the line, so only the
        // value text drawn by the formatter shows.
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setColor(0);
        lineDataSet.drawValues = true;
        lineDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.graphLabelAxisColor));
        lineDataSet.valueTextSize = TextMeasureUtils.scaleForDensity(12.0f);
        lineDataSet.drawCircles = false;
        lineDataSet.valueFormatter = axisFormatter;
        lineDataSet.highlightEnabled = false;
        if (lineDataSet.values.size() > 0) {
            arrayList.add(lineDataSet);
        }
        // The target band is two flat lines across the x model's full range, one at targetHigh and
        // one at targetLow. For example, targetLow 70 and targetHigh 180 give the points (start,
        // 180), (end, 180) and (start, 70), (end, 70), and the RangeDataSet fills between the two
        // lines.
        ChartXAxis timeRange = graphModel.xModel;
        float f = timeRange.start;
        float valueOf = (float) graphModel.targetHigh;
        float f2 = timeRange.end;
        List targetLineHigh = CollectionsKt.listOf(new Entry[]{new Entry(f, valueOf), new Entry(f2, valueOf)});
        float f3 = timeRange.start;
        float valueOf2 = (float) graphModel.targetLow;
        List targetLineLow = CollectionsKt.listOf(new Entry[]{new Entry(f3, valueOf2), new Entry(f2, valueOf2)});
        RangeDataSet targetSet = new RangeDataSet(targetLineHigh, targetLineLow);
        targetSet.mode = 1;
        targetSet.setLineWidth(0.0f);
        targetSet.colors = NotificationUtils2.singletonListOf(0);
        targetSet.drawValues = false;
        targetSet.fillColor = ContextCompat.getColor(context, R.color.graphTargetRangeColor);
        // An alpha of 136 out of 255 leaves the band fill partly see-through.
        targetSet.fillAlpha = 136;
        targetSet.drawFilled = true;
        targetSet.drawCircles = false;
        targetSet.drawCircleHole = false;
        targetSet.highlightEnabled = false;
        arrayList.add(targetSet);
        ArrayList<LineDataSet> arrayList5 = new ArrayList<>();
        // Each inner list becomes one line set, and each point keeps its GraphElementModel as
        // entry data. arrayList7 collects circle colours in the same order as the entries, so
        // index i in one list matches index i in the other.
        Iterator it2 = graphModel.glucoseLines.iterator();
        GlucoseLevelColors noColor = GlucoseLevelColors.NONE;
        while (it2.hasNext()) {
            List<GraphElementModel> models = (List) it2.next();
            ArrayList arrayList6 = new ArrayList();
            ArrayList arrayList7 = new ArrayList();
            for (GraphElementModel graphElement : models) {
                float timestamp2 = (float) graphElement.x;
                float seriesScale = graphElement.y;
                arrayList6.add(new Entry(timestamp2, seriesScale, graphElement));
                GlucoseLevelColors highlightColor = graphElement.highlightColor;
                // Each point carries its own circle colour. GlucoseLevelColors.NONE maps to 0, so that
                // point's circle is transparent.
                arrayList7.add(Integer.valueOf(highlightColor == noColor ? 0 : ContextCompat.getColor(context, highlightColor.backgroundColor)));
            }
            LineDataSet seriesSet = new LineDataSet(arrayList6);
            seriesSet.mode = 1;
            // The line colour comes from the first element only. Colour ordinal 0 uses
            // theme_glucose_low, 1 uses graphLineColor, and any other ordinal throws
            // UninitializedException. An empty list falls back to a fixed colour constant.
            GraphElementModel firstElement = (GraphElementModel) CollectionsKt.firstOrNull(models);
            int seriesColor;
            if (firstElement != null) {
                int seriesType = StringUtils3.ordinalOf(firstElement.color);
                if (seriesType != 0) {
                    if (seriesType != 1) {
                        throw new UninitializedException(8);
                    }
                    seriesColor = ContextCompat.getColor(context, R.color.graphLineColor);
                } else {
                    seriesColor = ContextCompat.getColor(context, R.color.theme_glucose_low);
                }
            } else {
                seriesColor = -16776961;
            }
            seriesSet.colors = NotificationUtils2.singletonListOf(seriesColor);
            seriesSet.drawValues = false;
            seriesSet.setValueTextColor(0);
            seriesSet.setLineWidth(4.0f);
            seriesSet.circleRadius = TextMeasureUtils.scaleForDensity(6.0f);
            seriesSet.drawCircleHole = false;
            seriesSet.circleColors = arrayList7;
            seriesSet.highlightEnabled = false;
            arrayList5.add(seriesSet);
        }
        // Maps each glucose set to whether all of its y values are at most 70. A set with no
        // points maps to true, because the loop body never runs.
        Map linkedHashMap = new LinkedHashMap();
        for (LineDataSet lineDataSet3 : arrayList5) {
            List p3 = lineDataSet3.values;
            float f5 = (float) 70;
            Iterator it3 = p3.iterator();
            boolean z = true;
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                // The loop stops at the first y above 70. The y values 65, 68 give true, while 65,
                // 90, 60 give false as soon as 90 is read.
                if (!(z && ((Entry) it3.next()).getY() <= f5)) {
                    z = false;
                    break;
                }
            }
            linkedHashMap.put(lineDataSet3, Boolean.valueOf(z));
        }
        // The glucose sets are reordered by a comparator that is handed this map, before all of
        // them are appended to the chart data.
        CollectionsKt.sortWith(arrayList5, new ComparatorAdapter(new DialogClickHandler(6, linkedHashMap), 0));
        arrayList.addAll(arrayList5);
        List<TimeChangeMarker> timeZoneChanges = graphModel.timeZoneChanges;
        ArrayList arrayList8 = new ArrayList();
        // Each time zone change becomes a point at y = 0 with the timezone_button drawable as its
        // icon and the TimeChangeMarker as entry data. A separate drawable is fetched for every
        // marker.
        for (TimeChangeMarker timeChange : timeZoneChanges) {
            float timestamp3 = (float) timeChange.timestamp;
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.timezone_button);
            arrayList8.add(new Entry(timestamp3, 0.0f, drawable, timeChange));
        }
        LineDataSet dataSet = new LineDataSet(arrayList8);
        dataSet.mode = 1;
        dataSet.colors = NotificationUtils2.singletonListOf(0);
        dataSet.drawValues = false;
        dataSet.drawIcons = true;
        dataSet.drawCircleHole = false;
        dataSet.drawCircles = false;
        // Makes sure a circle colour list exists, then leaves exactly one transparent colour in
        // it.
        if (dataSet.circleColors == null) {
            dataSet.circleColors = new ArrayList();
        }
        List list = dataSet.circleColors;
        list.clear();
        list.add(Integer.valueOf(0));
        dataSet.drawHorizontalHighlight = false;
        dataSet.drawVerticalHighlight = false;
        // The offset values are copied into the set's existing iconsOffset object rather than
        // replacing that object. A y of -18 moves the icon upward from its point, because canvas y
        // grows downward.
        MPPointF b = MPPointF.getInstance(0.0f, -18.0f);
        MPPointF m = dataSet.iconsOffset;
        m.x = b.x;
        m.y = b.y;
        if (dataSet.values.size() > 0) {
            arrayList.add(dataSet);
        }
        // All note icons sit at the scale's upper bound minus 2 density-scaled units, so they line
        // up along the top of the chart.
        float scaleForDensity = axisScale.upperBound - TextMeasureUtils.scaleForDensity(2.0f);
        boolean highLighOnNoteLine = graphFeatures.contains(GraphFeature.HIGHLIGHT_LINE_FOR_NOTES);
        List<NoteGroup> noteGroups = graphModel.noteGroups;
        ArrayList arrayList9 = new ArrayList();
        for (NoteGroup noteGroup : noteGroups) {
            int penDoseCount = 0;
            int foodCount = 0;
            int insulinCount = 0;
            int exerciseCount = 0;
            int commentCount = 0;
            boolean foundDoseError = false;
            // toSortedSet orders the notes by their natural ordering and keeps only one of any
            // notes that compare as equal. Rapid and slow insulin are counted separately, so a
            // note with both adds 2 to insulinCount.
            for (NoteEntity noteEntity : (TreeSet<NoteEntity>) CollectionsKt.toSortedSet(noteGroup.notes)) {
                foodCount += noteEntity.hasFood() ? 1 : 0;
                insulinCount += noteEntity.hasRapidInsulin() ? 1 : 0;
                insulinCount += noteEntity.hasSlowInsulin() ? 1 : 0;
                exerciseCount += noteEntity.hasExercise() ? 1 : 0;
                String comment = noteEntity.comment;
                // a comment counts only when it holds a non-whitespace character
                boolean commentIsBlank = true;
                if (comment != null) {
                    for (int i8 = 0; i8 < comment.length(); i8++) {
                        if (!Character.isWhitespace(comment.charAt(i8))) {
                            commentIsBlank = false;
                            break;
                        }
                    }
                }
                commentCount += commentIsBlank ? 0 : 1;
                penDoseCount += noteEntity.hasPenDose() && noteEntity.isPenDoseVisible() ? 1 : 0;
                // Once a note's pen dose reports faults, the flag stays true for the rest of the
                // group. Until then each note sets it afresh, and a note without a penDoseEntity
                // leaves it false.
                if (!foundDoseError) {
                    PenDoseEntity penDoseEntity = noteEntity.penDoseEntity;
                    if (penDoseEntity != null && !penDoseEntity.hasNoFaultErrors()) {
                        foundDoseError = true;
                    } else {
                        foundDoseError = false;
                    }
                }
            }
            // Packs the kinds of entry present into bits: pen dose 16, food 8, insulin 4, exercise
            // 2, comment 1. For example, food plus rapid insulin gives 8|4 = 12, which selects the
            // food and insulin icon. A comment alone gives 1 and falls through to the plain note
            // icon, and 0 means no icon.
            int i2 = (penDoseCount > 0 ? 16 : 0) | (foodCount > 0 ? 8 : 0) | (insulinCount > 0 ? 4 : 0) | (exerciseCount > 0 ? 2 : 0) | (commentCount > 0 ? 1 : 0);
            int i3;
            switch (i2) {
                case 0:
                    i3 = 0;
                    break;
                case 2:
                    i3 = R.drawable.ic_exercise;
                    break;
                case 4:
                case 16:
                case 20:
                    // The error variants of the insulin icons are chosen whenever any note in the
                    // group had a faulty pen dose.
                    if (!foundDoseError) {
                        i3 = R.drawable.ic_insulin;
                    } else {
                        i3 = R.drawable.ic_dose_error;
                    }
                    break;
                case 5:
                case 6:
                case 7:
                case 13:
                case 14:
                case 17:
                case 18:
                case 19:
                case 25:
                case 26:
                case 27:
                    if (!foundDoseError) {
                        i3 = R.drawable.ic_food_note_insulin;
                    } else {
                        i3 = R.drawable.ic_food_note_insulin_error;
                    }
                    break;
                case 8:
                    i3 = R.drawable.ic_food;
                    break;
                case 12:
                case 24:
                    if (!foundDoseError) {
                        i3 = R.drawable.ic_food_insulin;
                    } else {
                        i3 = R.drawable.ic_food_insulin_error;
                    }
                    break;
                default:
                    i3 = R.drawable.ic_note;
                    break;
            }
            // Masks not listed in the switch, such as 21 (pen dose, insulin and comment), land on
            // the plain note icon. If there is any pen dose or insulin count, that icon is
            // replaced by the food, note and insulin icon or its error variant.
            if ((i3 == R.drawable.ic_note) && (penDoseCount > 0 || insulinCount > 0)) {
                if (foundDoseError) {
                    i3 = R.drawable.ic_food_note_insulin_error;
                } else {
                    i3 = R.drawable.ic_food_note_insulin;
                }
            }
            // Only mask 0 leaves the drawable null, and in that case the group adds no entry at
            // all.
            Drawable drawable = i3 == 0 ? null : ContextCompat.getDrawable(context, i3);
            BitmapDrawable noteIcon;
            if (drawable == null) {
                noteIcon = null;
            } else {
                int badgeCount;
                // The badge number is the sum of all the counts. For the two food-and-insulin
                // icons, a total of exactly 2 is changed to 1, so no badge is drawn. A dose error
                // sets the number to 0, so error icons never get a badge. For example, two food
                // notes and one insulin note give mask 12 and a total of 3, so the badge shows 3.
                if (!foundDoseError) {
                    badgeCount = foodCount + insulinCount + exerciseCount + commentCount + penDoseCount;
                    if ((i3 == R.drawable.ic_food_insulin || i3 == R.drawable.ic_food_note_insulin) && badgeCount == 2) {
                        badgeCount = 1;
                    }
                } else {
                    badgeCount = 0;
                }
                // The sizes are 24 by 36 before density scaling, but the bitmap and the drawable
                // bounds use the width for both sides, so the icon is square. The height is used
                // only to place and size the badge.
                MPPointF iconSize = MPPointF.getInstance(24.0f, 36.0f);
                iconSize.x = TextMeasureUtils.scaleForDensity(iconSize.x);
                float scaledHeight = iconSize.y = TextMeasureUtils.scaleForDensity(iconSize.y);
                int width = (int) iconSize.x;
                int height = (int) scaledHeight;
                Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(0);
                drawable.setBounds(0, 0, width, width);
                drawable.draw(canvas);
                // more than one entry type gets a count badge on the icon
                if (badgeCount > 1) {
                    // With width 24 and height 36 at density 1, the badge oval is 12 by 12. left
                    // is 24 - 2*12 = 0 and top is 36 - 2*12 = 12. After the canvas is translated
                    // about 8.57 across and 12 down, the oval spans x 8.57 to 20.57 and y 12 to
                    // 24, which is the lower right of the square bitmap.
                    float iconWidth = width;
                    float badgeWidth = iconWidth / 2.0f;
                    float iconHeight = height;
                    float badgeHeight = iconHeight / 3.0f;
                    RectF badge = new RectF(0.0f, 0.0f, badgeWidth, badgeHeight);
                    Paint paint = new Paint();
                    Paint.Style style = Paint.Style.FILL;
                    paint.setStyle(style);
                    paint.setStrokeWidth(1.0f);
                    paint.setColor(-1);
                    paint.setTextSize(iconWidth / 4.0f);
                    paint.setAntiAlias(true);
                    paint.setTypeface(Typeface.MONOSPACE);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float two = 2;
                    float left = iconWidth - two * badgeWidth;
                    float top = iconHeight - two * badgeHeight;
                    canvas.translate(iconWidth / 2.8f + left, top);
                    // The oval is filled white, then outlined in black using the same paint in
                    // stroke style. The style is then set back to fill so the text is drawn solid.
                    canvas.drawOval(badge, paint);
                    paint.setColor(-16777216);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawOval(badge, paint);
                    paint.setStyle(style);
                    Rect rect = new Rect();
                    DecimalFormat format = new DecimalFormat();
                    format.setMaximumFractionDigits(0);
                    format.setMinimumFractionDigits(0);
                    // With no fraction digits allowed, a count of 3 is formatted as the text 3.
                    String s = format.format((float) badgeCount);
                    SpannableString string = new SpannableString(s);
                    String text = new SpannableString(string).toString();
                    paint.getTextBounds(text, 0, text.length(), rect);
                    // The text is centred at x = badgeWidth / 2 + left, which is 6 in the example
                    // above, in the translated canvas. The baseline y is derived from the height
                    // of the measured text bounds.
                    canvas.drawText(text, badgeWidth / 2.0f + left, top - (badgeHeight - rect.height()) / 2.0f, paint);
                }
                Resources resources = context.getResources();
                noteIcon = new BitmapDrawable(resources, bitmap);
            }
            if (noteIcon != null) {
                // The entry carries the composed icon and the NoteGroup as data, at the fixed top
                // y computed earlier.
                float noteTime = (float) noteGroup.timestamp;
                arrayList9.add(new Entry(noteTime, scaleForDensity, noteIcon, noteGroup));
            }
        }
        LineDataSet seriesSet = new LineDataSet(arrayList9);
        seriesSet.mode = 1;
        seriesSet.colors = NotificationUtils2.singletonListOf(0);
        seriesSet.drawValues = false;
        seriesSet.drawIcons = true;
        seriesSet.drawCircleHole = false;
        // Lifts the note icons by 22.5 plus 5 density-scaled units. At density 2 this gives an
        // offset of -(10 + 22.5) = -32.5.
        MPPointF dataOffset = MPPointF.getInstance(0.0f, -(TextMeasureUtils.scaleForDensity(5.0f) + (18.0f + 4.5f)));
        MPPointF m2 = seriesSet.iconsOffset;
        m2.x = dataOffset.x;
        m2.y = dataOffset.y;
        seriesSet.drawCircles = false;
        if (seriesSet.circleColors == null) {
            seriesSet.circleColors = new ArrayList();
        }
        List cs2 = seriesSet.circleColors;
        cs2.clear();
        cs2.add(Integer.valueOf(0));
        // Note points can be highlighted. A dashed vertical line (8 on, 4 off, phase 4) is drawn
        // only when HIGHLIGHT_LINE_FOR_NOTES is among the features.
        seriesSet.highlightEnabled = true;
        seriesSet.highlightColor = -12303292;
        seriesSet.highlightLineWidth = TextMeasureUtils.scaleForDensity(1.0f);
        seriesSet.dashPathEffectHighlight = new DashPathEffect(new float[]{8.0f, 4.0f}, 4.0f);
        seriesSet.drawHorizontalHighlight = false;
        seriesSet.drawVerticalHighlight = highLighOnNoteLine;
        if (seriesSet.values.size() > 0) {
            arrayList.add(seriesSet);
        }
        boolean highlightRealtime = graphFeatures.contains(GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME);
        List<GraphElementModel> realtimeModels = graphModel.realtimeModels;
        ArrayList anArrayList10 = new ArrayList();
        ArrayList anArrayList11 = new ArrayList();
        // Realtime points follow the glucose line pattern for their entries and per-point circle
        // colours. The set has zero line width and a transparent colour, though, so only the
        // circles show.
        for (GraphElementModel re : realtimeModels) {
            float timestamp4 = (float) re.x;
            float power = re.y;
            anArrayList10.add(new Entry(timestamp4, power, re));
            GlucoseLevelColors highlightColor = re.highlightColor;
            anArrayList11.add(Integer.valueOf(highlightColor == noColor ? 0 : ContextCompat.getColor(context, highlightColor.backgroundColor)));
        }
        LineDataSet leakSet = new LineDataSet(anArrayList10);
        leakSet.mode = 1;
        leakSet.colors = NotificationUtils2.singletonListOf(0);
        leakSet.drawValues = false;
        leakSet.setValueTextColor(0);
        leakSet.setLineWidth(0.0f);
        leakSet.circleRadius = TextMeasureUtils.scaleForDensity(6.0f);
        leakSet.drawCircleHole = false;
        leakSet.circleColors = anArrayList11;
        leakSet.highlightEnabled = true;
        leakSet.highlightLineWidth = TextMeasureUtils.scaleForDensity(1.0f);
        leakSet.highlightColor = -12303292;
        leakSet.dashPathEffectHighlight = new DashPathEffect(new float[]{8.0f, 4.0f}, 4.0f);
        leakSet.drawHorizontalHighlight = false;
        // Whether the vertical highlight line is drawn depends on HIGHLIGHT_LINE_FOR_REALTIME.
        leakSet.drawVerticalHighlight = highlightRealtime;
        if (leakSet.values.size() > 0) {
            arrayList.add(leakSet);
        }
        LineData data = new LineData(arrayList);
        // The bundle keeps the note, realtime and time zone sets even when they were left out of
        // the data for being empty.
        return new ChartBundle(data, graphModel, seriesSet, leakSet, dataSet);
    }

    /**
     * Builds a filled band between highValues and lowValues in the colour resource colorId, with
     * fill alpha 153 of 255 and no line, values, circles or highlight. It differs from the target
     * band in its mode value, its alpha and its caller-chosen colour.
     */
    public static RangeDataSet createRangeDataSet(Context context, List highValues, List lowValues, int colorId) {
        RangeDataSet rodSet = new RangeDataSet(highValues, lowValues);
        rodSet.mode = 3;
        rodSet.setLineWidth(0.0f);
        rodSet.colors = NotificationUtils2.singletonListOf(0);
        rodSet.drawValues = false;
        rodSet.fillColor = ContextCompat.getColor(context, colorId);
        rodSet.fillAlpha = 153;
        rodSet.drawFilled = true;
        rodSet.drawCircles = false;
        rodSet.drawCircleHole = false;
        rodSet.highlightEnabled = false;
        return rodSet;
    }
}

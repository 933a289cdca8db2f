/*
 * Built for one tapped marker. The anchor view and the highlight's draw coordinates give the
 * balloon's place relative to the chart view. populate fills the content layout with rows and
 * makes it and its scroll view visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvodor.app.database.NoteEntity;
import com.github.mikephil.charting.highlight.Highlight;
import com.torvodor.app.types.Analytics;

import org.joda.time.format.DateTimeFormat;

/**
 * What a tapped chart marker shows in the note balloon: primary is the marker's data (a NoteGroup,
 * or the time-change model), placed at the point where the chart drew the highlight.
 */
public final class BalloonReference {
    public final Object primary;
    public final Highlight highlight;
    public final View chartView;
    public final Context context;
    public final Analytics analytics;

    public BalloonReference(Object primary, Highlight highlight, View chartView, Context context, Analytics analytics) {
        this.primary = primary;
        this.highlight = highlight;
        this.chartView = chartView;
        this.context = context;
        this.analytics = analytics;
    }

    public final View getAnchorView() {
        return this.chartView;
    }

    public final float getOffsetX() {
        // drawX and drawY are the pixel point in the chart view where the chart drew the
        // highlight.
        return this.highlight.drawX;
    }

    public final float getOffsetY() {
        return this.highlight.drawY;
    }

    public final Object getNote() {
        return this.primary;
    }

    /**
     * One row a note (its time and comment; a tap opens it in the editor), or one row with the
     * time-change text; then shows the balloon.
     */
    public final void populate(ScrollView scrollView, LinearLayout contentLayout) {
        // Anything that is not a NoteGroup is shown as one row of its toString text, and a null
        // primary shows the word null.
        if (this.primary instanceof NoteGroup) {
            // An empty group adds no rows, yet the layouts are still made visible below.
            for (NoteEntity note : ((NoteGroup) this.primary).notes) {
                TextView row = new TextView(this.context);
                String time = DateTimeFormat.shortTime().print(note.getTimestampLocal());
                // Time and comment are joined by two spaces, e.g. "8:15 AM  Lunch" in an English
                // locale, and a null comment leaves the time alone.
                row.setText(note.comment != null ? time + "  " + note.comment : time);
                // Each row gets its own listener bound to that note and its two glucose values.
                row.setOnClickListener(new NoteEditClickListener(note, note.realtimeGlucose, note.currentGlucose, this.context, this.analytics));
                contentLayout.addView(row);
            }
        } else {
            TextView row = new TextView(this.context);
            row.setText(String.valueOf(this.primary));
            contentLayout.addView(row);
        }
        contentLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }
}

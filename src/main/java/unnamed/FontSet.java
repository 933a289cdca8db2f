package unnamed;

import android.graphics.Typeface;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

/**
 * Three typefaces kept together. The fields cannot be reassigned after construction.
 */
public final class FontSet implements CalendarCellDecorator {

    public final Typeface regular;
    public final Typeface bold;
    public final Typeface italic;

    public FontSet(Typeface regular, Typeface bold, Typeface italic) {
        this.regular = regular;
        this.bold = bold;
        this.italic = italic;
    }

    /** A calendar day: today in bold, other selectable days regular, the rest in the third face. */
    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        cellView.getDayOfMonthTextView().setTypeface(cellView.isToday() ? bold : cellView.isSelectable() ? regular : italic);
    }
}

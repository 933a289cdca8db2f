/*
 * Extends BasePresenter, which receives the whole LineData and the graph model, and keeps three
 * LineDataSets as separate references. Highlighting code can compare an entry's set with these
 * fields instead of searching the data.
 */
package unnamed;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * The chart data built from a graph model, with the data sets of the notes, the real-time readings
 * and the time-zone changes kept apart so that the chart can find and highlight their entries.
 */
public final class ChartBundle extends BasePresenter {
    public final LineDataSet notesDataSet;
    public final LineDataSet readingDataSet;
    public final LineDataSet timeChangesDataSet;

    public ChartBundle(LineData data, GraphModel graphModel, LineDataSet notesDataSet, LineDataSet readingDataSet,
                       LineDataSet timeChangesDataSet) {
        super(data, graphModel);
        this.notesDataSet = notesDataSet;
        this.readingDataSet = readingDataSet;
        this.timeChangesDataSet = timeChangesDataSet;
    }
}

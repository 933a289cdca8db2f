/*
 * Base chart renderer that adds a visibility-and-selection test for data sets and a range check
 * for entries.
 */
package unnamed;

import com.github.mikephil.charting.renderer.XBounds;

public abstract class SelectionBehaviorBase extends ChartRenderer5 {

    public final XBounds mHelper = new XBounds();

    public static boolean isSelectedOrPinned(ChartDataSet dataset)
    {
        // Hidden data sets never count, even when selected or pinned.
        return dataset.visible && (dataset.selected || dataset.pinned);
    }

    public final boolean isInSelectionRange(ChartEntry entry, ChartDataSet dataSet)
    {
        // A null entry is never in range.
        if (entry == null)
            return false;

        return !((float) dataSet.entries.indexOf(entry) >= (float) dataSet.entries.size() * 1.0f);
    }

    public SelectionBehaviorBase(HostContext activity, ConfigHolder2 config)
    {
        super(activity, config);
    }

}

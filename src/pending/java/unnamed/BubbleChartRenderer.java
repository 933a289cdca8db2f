/*
 * Chart renderer tied to a BubbleDataProvider. The constructor sets up a filled paint and a
 * stroked highlight paint, and the draw passes start by fetching the provider's bubble data.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BubbleChartRenderer extends SelectionBehaviorBase {

    public final BubbleDataProvider dataProvider;

    public BubbleChartRenderer(BubbleDataProvider chart, HostContext contextHolder, ConfigHolder2 configHolder) {
        super(contextHolder, configHolder);
        dataProvider = chart;

        fillPaint.setStyle(Paint.Style.FILL);

        highlightPaint.setStyle(Paint.Style.STROKE);
        // The 1.5 stroke width goes through scaleForDensity, so the highlight outline thickness
        // follows the screen density.
        highlightPaint.setStrokeWidth(TextMeasureUtils.scaleForDensity(1.5f));
    }

    @Override
    public final void drawData(Canvas canvas) {
        dataProvider.getBubbleData();
        throw null;
    }

    @Override
    public final void drawValues(Canvas c) {
        dataProvider.getBubbleData();
    }

    @Override
    public final void drawExtras(Canvas c) {

    }

    @Override
    public final void drawHighlighted(Canvas c, ChartHighlight[] indices) {
        dataProvider.getBubbleData();
        this.animator.getClass();
        // Only the first highlight's data set index is read.
        if (indices.length > 0) {
            int dataSetIndex = indices[0].dataSetIndex;
            throw null;
        }
    }

    @Override
    public final void drawLegend() {}

}

/*
 * Lets HeaderPositions place the axis entries from the header list for the visible range, and
 * falls back to the library's own spacing over min..max when it answers false.
 */
package unnamed;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** The time axis of a chart: its labels and grid lines sit at the model's time headers (their millisecond positions). */
public final class TimeXAxisRenderer extends XAxisRenderer {
    public final List headers;

    public TimeXAxisRenderer(List headers, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
        this.headers = headers;
    }

    @Override
    public void computeAxis(float min, float max) {
        // When apply returns true the library's computation is skipped, so whatever apply left on
        // the axis stands.
        if (!HeaderPositions.apply(xAxis, headers, min, max)) {
            super.computeAxis(min, max);
        }
    }
}

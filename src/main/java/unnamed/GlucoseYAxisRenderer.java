/*
 * Subclasses MPAndroidChart's Y axis renderer so that label positions come from the supplied
 * header list.
 */
package unnamed;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvodor.app.types.GlucoseUnit;

import java.util.List;

/**
 * The glucose axis of a chart: its labels and grid lines sit at the model's scale headers (the
 * glucose steps of the unit) rather than at computed steps; the axis' value formatter writes them
 * in unit.
 */
public final class GlucoseYAxisRenderer extends YAxisRenderer {
    public final Context context;
    public final GlucoseUnit unit;
    public final List headers;

    public GlucoseYAxisRenderer(Context context, ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer, GlucoseUnit unit, List headers) {
        super(viewPortHandler, yAxis, transformer);
        this.context = context;
        this.unit = unit;
        this.headers = headers;
    }

    @Override
    public void computeAxis(float min, float max) {
        // HeaderPositions sets the axis entries itself and returns true; only with a null or empty
        // header list does the library compute its own steps. Example: headers at 70 and 180 over
        // a 40 to 400 range give exactly those two labels.
        if (!HeaderPositions.apply(yAxis, headers, min, max)) {
            super.computeAxis(min, max);
        }
    }
}

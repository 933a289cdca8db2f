/*
 * Holds the chart data and XY graph model shared by concrete presenters; only the model is checked
 * for null.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter implements ScreenContract {
    public final ChartData delegate;
    public final GraphXYModel model;

    public BasePresenter(ChartData delegate, GraphXYModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        this.delegate = delegate;
        this.model = model;
    }
}

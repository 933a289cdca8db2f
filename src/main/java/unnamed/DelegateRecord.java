/*
 * Passes its chart data and XY model unchanged to BasePresenter and adds no behavior.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

public final class DelegateRecord extends BasePresenter {
    public DelegateRecord(ChartData buffer, GraphXYModel screenModel) {
        super(buffer, screenModel);
    }
}

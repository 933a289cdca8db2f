/*
 * Filters a dose list down to one pen, matching on the pen's database id.
 */
package unnamed;

import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the doses of the pen with this database id (kind 0). A null id keeps no dose.
 */
public final class PenIdPredicate implements Function1<Object, Boolean> {
    public final int kind;
    public final Integer penId;

    public PenIdPredicate(int kind, Integer penId) {
        this.kind = kind;
        this.penId = penId;
    }

    @Override
    public Boolean invoke(Object item) {
        PenEntity pen = ((PenDoseEntity) item).getPen();
        // Compares getId, not the getPenId that PenDoseCollector matches on.
        return penId != null && pen != null && pen.getId() == penId;
    }
}

package unnamed;

import android.content.Context;

import com.torvodor.app.insulinpens.models.Pen;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;
import java.util.List;

public final class ContextHolder {

    public final ArrayList entries;
    public final kotlin.sequences.Sequence formatter;

    /**
     * One pen per PenModelType in enum order, resolved against context once here.
     */
    public ContextHolder(final Context context) {
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final PenModelType updateFeature : PenModelType.values()) {
            list.add(updateFeature.toPenInfo(context));
        }
        this.entries = list;
        InsulinTypeRepositoryCompanion.Companion.getClass();
        // Built once from the constructor's context.
        this.formatter = InsulinTypeRepositoryCompanion.getInsulinTypes(context);
    }

    /** The colours of the pen model with this name (case ignored), in a new list; empty when no model has it. */
    public final List<Pen> findPenInfo(String penName) {
        for (final Object entry : entries) {
            final PenInfo info = (PenInfo) entry;
            if (info.getName().equalsIgnoreCase(penName)) {
                return new ArrayList<Pen>(info.getSupportedColors());
            }
        }
        return new ArrayList<Pen>();
    }
}

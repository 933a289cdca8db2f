package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ContextHolder {

    public final ArrayList entries;
    public final kotlin.sequences.Sequence formatter;
    /** In the connection-slot role: the inner slot whose executor runs its shutdown. */
    public ExecutorCarrier carrier;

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
}

package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ContextHolder {

    public final ArrayList entries;
    public final kotlin.sequences.Sequence formatter;

    /**
     * One entry per UpdateFeature in enum order, resolved against context once here.
     */
    public ContextHolder(final Context context) {
        UpdateFeature.Companion.getClass();
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final UpdateFeature updateFeature : UpdateFeature.values()) {
            list.add(updateFeature.resolve(context));
        }
        this.entries = list;
        InsulinTypeRepositoryCompanion.Companion.getClass();
        // Built once from the constructor's context.
        this.formatter = InsulinTypeRepositoryCompanion.getInsulinTypes(context);
    }
}

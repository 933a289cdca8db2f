/*
 * Dependency provider over twelve injected providers. Each get resolves every one of them again,
 * and returns either all the results as a new list or a single Boolean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Over the twelve setup settings (glucose unit, target range, carbohydrate units, scan sound and
 * the tutorial flags): kind 0 lists them, kind 1 tells whether every one is stored, i.e. setup is
 * done. Over the twelve setup pages: kind 2 lists the pages in wizard order.
 */
public final class ItemProvider implements ValueProvider {
    public final VisibilityUtils module;
    public final List<ValueProvider> items;
    public final int kind;

    public ItemProvider(VisibilityUtils module, ValueProvider item1, ValueProvider item2, ValueProvider item3,
                        ValueProvider item4, ValueProvider item5, ValueProvider item6, ValueProvider item7,
                        ValueProvider item8, ValueProvider item9, ValueProvider item10, ValueProvider item11,
                        ValueProvider item12, int kind) {
        this.module = module;
        // Arrays.asList fixes the order to the constructor's argument order and the size at
        // twelve.
        this.items = Arrays.asList(item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        // Only kind 1 checks the stores; kind 0, kind 2 and any other kind return the list.
        if (this.kind == 1) {
            for (ValueProvider item : this.items) {
                // Each provided value must be a PreferenceWriter, and the loop stops at the first
                // store without a saved key. For example, eleven saved settings and one missing
                // setting give false.
                if (!((PreferenceWriter) item.get()).store.hasSavedKey()) {
                    return false;
                }
            }
            return true;
        }
        // The list is built in item order, with one get per provider.
        ArrayList<Object> values = new ArrayList<>();
        for (ValueProvider item : this.items) {
            values.add(item.get());
        }
        return values;
    }
}

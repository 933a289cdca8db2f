/*
 * Presents five value providers as one. The constructor fixes them in an array in argument order,
 * and each get() asks every provider anew and returns a new list of their results.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Five providers handed out together: get() gives their values in order (kind 1: the pages of the
 * settings list).
 */
public final class ProviderList implements ValueProvider {
    public final Object module;
    public final ValueProvider[] providers;
    public final int kind;

    public ProviderList(Object module, ValueProvider first, ValueProvider second, ValueProvider third,
                        ValueProvider fourth, ValueProvider fifth, int kind) {
        this.module = module;
        this.providers = new ValueProvider[] {first, second, third, fourth, fifth};
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException when module is null, before any provider is asked.
        this.module.getClass();
        ArrayList<Object> values = new ArrayList<>();
        for (ValueProvider provider : this.providers) {
            values.add(provider.get());
        }
        return values;
    }
}

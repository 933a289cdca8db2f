package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Every call returns a new mutable list, so callers never share one. apply ignores its argument.
 */
public enum EmptyListSupplier implements Callable, Transformer {
    INSTANCE;

    @Override
    public final Object apply(Object obj) {
        return new ArrayList();
    }

    @Override
    public final Object call() {
        return new ArrayList();
    }
}

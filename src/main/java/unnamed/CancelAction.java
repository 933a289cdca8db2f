/*
 * A two-argument Kotlin function that ignores both arguments and returns Unit; invoke never reads
 * kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog button or error callback that does nothing beyond closing: the dialog closes itself
 * when one of its buttons is pressed. kind tells the places that use it apart.
 */
public final class CancelAction implements Function2<Object, Object, Unit> {
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}

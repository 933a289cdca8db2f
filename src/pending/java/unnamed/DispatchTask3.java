/*
 * Packs several deferred actions into one Runnable, chosen by a kind and applied with a single int
 * argument. Two constructors fix the kind: 5 for a RecyclerView and 2 for a list of callbacks. The
 * third takes the kind from the caller. run casts the target to the type its kind expects and
 * passes on the int. For a callback list, it executes every callback when the argument is 1 and
 * otherwise resets each one.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask3 implements Runnable {
    public final int arg;
    public final Object target;
    public final int kind;

    public DispatchTask3(int arg, RecyclerView recyclerView) {
        this.kind = 5;
        this.arg = arg;
        this.target = recyclerView;
    }

    public DispatchTask3(List list, int arg, Throwable value) {
        this.kind = 2;
        Exceptions2.requireNonNull(list, "initCallbacks cannot be null");
        // Copies the list, so later changes by the caller do not change which callbacks run.
        this.target = new ArrayList(list);
        this.arg = arg;
    }

    public DispatchTask3(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((IntEventListener) ((LazyPenDetails) target).details).onEvent(this.arg);
                break;
            case 1:
                // Case 1 does nothing when no listener is attached.
                KotlinChecks listener = (KotlinChecks) ((TypedHolder) target).listener;
                if (listener != null) {
                    listener.setSelection(this.arg);
                }
                break;
            case 2:
                List callbacks = (ArrayList) target;
                int size = callbacks.size();
                // For example, an arg of 1 executes every callback, while 0 or any other value
                // resets every one.
                if (this.arg != 1) {
                    for (int i = 0; i < size; i++) {
                        ((AbstractTask) callbacks.get(i)).reset();
                    }
                    break;
                } else {
                    for (int i = 0; i < size; i++) {
                        ((AbstractTask) callbacks.get(i)).execute();
                    }
                    break;
                }
            case 3:
                ((StateHolder) target).holder.setState(this.arg);
                break;
            case 4:
                ((SystemForegroundService) target).e.cancel(this.arg);
                break;
            case 5:
                ((RecyclerView) target).g0(this.arg);
                break;
            // Any kind outside 0 to 5 treats the target as a ClientSession.
            default:
                ((ClientSession) target).handle(this.arg);
                break;
        }
    }
}

/*
 * Runs Loader.load with the key, context, anchor view and option captured at construction. With
 * mode 0 any failure reaches the caller of call. With any other mode every Throwable is caught,
 * and a Result built from -3 is returned instead.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ReadTask implements Callable {
    public final Context context;
    public final AnchorView anchorView;
    public final int option;
    public final String key;

    public ReadTask(String key, Context context, AnchorView anchorView, int option, int mode) {
        super();
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.anchorView = anchorView;
        this.option = option;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return Loader.load(this.key, this.context, this.anchorView, this.option);
            default:
                try {
                    return Loader.load(this.key, this.context, this.anchorView, this.option);
                } catch (Throwable error) {
                    return new Result(-3);
                }
        }
    }

    public final int mode;

}

/*
 * Stores a kind with an untyped target and context, which run casts as it needs.
 */
package unnamed;

import android.content.Context;

/**
 * A task posted on a view for later. Kind 4 is InfoSheetSettings' follow-up to the successful-scan
 * sheet: it hides the info sheets again (bottom sheet type 1, whose ordinal 0 is "hide all").
 */
public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object context;

    public SwitchingRunnable(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        // Every kind reaches the default branch, so target must be an InfoSheetSettings and
        // context a Context, or run throws ClassCastException.
        switch (kind) {
            default:
                ((InfoSheetSettings) target).showBottomSheet((Context) context, 1);
        }
    }
}

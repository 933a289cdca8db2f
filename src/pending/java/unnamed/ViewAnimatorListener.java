/*
 * One listener class with two behaviors chosen by kind. kind 0 applies pendingCount as the
 * visibility of the owner's view a when an animation ends, unless onViewBound marked it started
 * first. kind 1 counts finished animations of an AnimatorGroup. When all have ended, it notifies
 * the group's listener and resets itself and the group.
 */
package unnamed;

import android.view.View;

public final class ViewAnimatorListener extends ViewCallbackAdapter {
    public final Object owner;
    /**
     * For kind 0, set by onViewBound and then blocks the end-time visibility change. For kind 1,
     * set on the first onReset, so the group listener hears onReset once per run.
     */
    public boolean started;
    /**
     * For kind 0, the visibility to apply at the end. For kind 1, the number of animators that
     * have ended so far.
     */
    public int pendingCount;
    public final int kind;

    public ViewAnimatorListener(AnimatorGroup owner) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.started = false;
        this.pendingCount = 0;
    }

    public ViewAnimatorListener(androidx.appcompat.widget.h owner, int initialVisibility) {
        super();
        this.kind = 0;
        this.owner = owner;
        this.pendingCount = initialVisibility;
        this.started = false;
    }

    @Override
    public final void onAnimationEnd() {
        switch (kind) {
            case 0:
                if (!started) {
                    ((androidx.appcompat.widget.h) owner).a.setVisibility(pendingCount);
                }
                return;
            default:
                int count = pendingCount + 1;
                pendingCount = count;
                AnimatorGroup group = (AnimatorGroup) owner;
                // Example: with three animators, the third end brings count to 3. The group
                // listener is told once, and the counters reset for the next run.
                if (count == group.animators.size()) {
                    ViewCallback listener = group.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    pendingCount = 0;
                    started = false;
                    group.running = false;
                }
        }
    }

    @Override
    public void onViewBound(View view) {
        switch (kind) {
            case 0:
                started = true;
                return;
            default:
        }
    }

    @Override
    public final void onReset() {
        switch (kind) {
            case 0:
                ((androidx.appcompat.widget.h) owner).a.setVisibility(0);
                return;
            default:
                // Only the first reset of a run is forwarded; later ones are ignored until
                // onAnimationEnd clears started.
                if (!started) {
                    started = true;
                    ViewCallback listener = ((AnimatorGroup) owner).listener;
                    if (listener != null) {
                        listener.onReset();
                    }
                }
        }
    }
}

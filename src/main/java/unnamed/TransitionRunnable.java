/*
 * Runnable with two modes, chosen by which constructor built it. Mode 0 computes a DiffUtil diff
 * on the thread that runs it and posts a SwitchRunnable carrying the result to the owning
 * TransitionHolder's executor. Mode 1 walks count index positions and sets a transition name on
 * both the from view and the to view at each position.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class TransitionRunnable implements Runnable {
    public final int mode;
    public final int count;
    public final List fromViews;
    public final List fromNames;
    public final Object toViews;
    public final Object toNames;
    /** Mode 0: runs once the new list is in place; may be null. */
    public Runnable commitCallback;
    @Override
    public final void run() {
        // In mode 0 this field holds the TransitionHolder, not names.
        Object owner = this.toNames;
        switch (this.mode) {
            case 0:
                // The diff is computed on the current thread; only the follow-up step goes through
                // the holder's executor.
                ResolverTask task = new ResolverTask(this);
                DiffUtil.DiffResult listenableFuture = DiffUtil.calculateDiff(task);
                ((TransitionHolder) owner).executor.execute(new SwitchRunnable(7, this, listenableFuture));
                return;
            default:
                // All four lists must hold at least count items and must be ArrayLists, because
                // each one is cast.
                for (int i = 0; i < this.count; i++) {
                    View v = (View) ((ArrayList)fromViews).get(i);
                    String from = (String) ((ArrayList) fromNames).get(i);
                    ViewCompat.setTransitionName(v, from);
                    ViewCompat.setTransitionName((View) ((ArrayList)toViews).get(i), (String) ((ArrayList)toNames).get(i));
                }
                return;
        }
    }

    /**
     * Mode 0 constructor: the owner is kept in toNames, and toViews stays null.
     */
    public TransitionRunnable(TransitionHolder owner, List fromViews, List fromNames, int count) {
        this.mode = 0;
        this.toNames = owner;
        this.fromViews = fromViews;
        this.fromNames = fromNames;
        this.count = count;
        this.toViews = null;
    }
    /**
     * Mode 1 constructor: transition is the number of positions to rename.
     */
    public TransitionRunnable(int transition, ArrayList transitions, ArrayList views, ArrayList states, ArrayList paths) {
        this.mode = 1;
        this.count = transition;
        this.fromViews = transitions;
        this.fromNames = views;
        this.toViews = states;
        this.toNames = paths;
    }
}

/*
 * Feeds two lists to DiffUtil so it can work out the inserts, removals and moves between them.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Compares the old list (fromViews) and the new list (fromNames) of a TransitionRunnable item by
 * item for DiffUtil.
 */
public final class ResolverTask extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public ResolverTask(TransitionRunnable runnable) {
        // The list references are kept, not copied, so neither list may change while DiffUtil is
        // calculating.
        this.oldList = runnable.fromViews;
        this.newList = runnable.fromNames;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents use the same equals test as identity, so an item matched as the same is never
        // reported as changed.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}

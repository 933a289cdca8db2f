/*
 * RecyclerView item animator that records removals, additions, moves and changes as they are
 * requested and, when runPendingAnimations is called, jumps each one to its end state instead of
 * animating it. Each animate method first runs prepareAnimation, which sets the shared
 * interpolator and ends anything already recorded for that holder, then applies the starting
 * offset or alpha and queues a record. endAnimation and endAnimations undo those offsets, report
 * each holder finished and, once nothing is left, send the overall finished callback. isRunning
 * reads the same eleven lists that these methods drain, so every queue and removal must stay in
 * step with it.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ItemChangeAnimator extends androidx.recyclerview.widget.SimpleItemAnimator {
    /**
     * Shared by all instances and filled lazily in prepareAnimation with ValueAnimator's default
     * interpolator.
     */
    public static TimeInterpolator sDefaultInterpolator;
    public boolean mChangeAnimationsEnabled;
    /**
     * The four pending lists hold what the animate methods queued since the last run.
     */
    public ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder> mPendingRemovals;
    public ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder> mPendingAdditions;
    public ArrayList<MoveInfo> mPendingMoves;
    public ArrayList<ChangeInfo> mPendingChanges;
    /**
     * Raw lists read as ViewHolders by cancelAll, so only ViewHolder entries may go in.
     */
    public ArrayList mAddAnimations;
    public ArrayList mMoveAnimations;
    public ArrayList mRemoveAnimations;
    public ArrayList mChangeAnimations;
    /**
     * Lists of batches; endAnimation and endAnimations drop a batch once it has no entries left.
     */
    public ArrayList<ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder>> mAdditionsList;
    public ArrayList<ArrayList<MoveInfo>> mMovesList;
    public ArrayList<ArrayList<ChangeInfo>> mChangesList;

    public ItemChangeAnimator() {
        this.mChangeAnimationsEnabled = true;
        this.mPendingRemovals = new ArrayList<>();
        this.mPendingAdditions = new ArrayList<>();
        this.mPendingMoves = new ArrayList<>();
        this.mPendingChanges = new ArrayList<>();
        this.mAddAnimations = new ArrayList();
        this.mMoveAnimations = new ArrayList();
        this.mRemoveAnimations = new ArrayList();
        this.mChangeAnimations = new ArrayList();
        this.mAdditionsList = new ArrayList<>();
        this.mMovesList = new ArrayList<>();
        this.mChangesList = new ArrayList<>();
    }

    /**
     * Only cancels each item view's property animation; the list itself keeps its entries.
     */
    public static void cancelAll(ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder> viewHolders) {
        for (int i10 = viewHolders.size() - 1; i10 >= 0; i10--) {
            viewHolders.get(i10).itemView.animate().cancel();
        }
    }

    @Override
    public final boolean animateChange(androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder, int fromX, int fromY, int dx, int dy) {
        // The old view's translation and alpha are saved because prepareAnimation may reset them;
        // they are restored below so the old view stays where it is drawn.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        prepareAnimation(oldHolder);
        // Distance still to cover. Example: fromX 0, dx 100, previous translationX 20 gives deltaX
        // 80, and the new view starts at translationX -80.
        int deltaX = (int) ((dx - fromX) - prevTranslationX);
        int deltaY = (int) ((dy - fromY) - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        prepareAnimation(newHolder);
        newHolder.itemView.setTranslationX(-deltaX);
        newHolder.itemView.setTranslationY(-deltaY);
        // The new view starts fully transparent; endChangeAnimationIfNecessary later sets alpha 1.
        newHolder.itemView.setAlpha(0.0f);
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromX;
        changeInfo.fromY = fromY;
        // dx and dy are stored as the change's end position, not as offsets.
        changeInfo.toX = dx;
        changeInfo.toY = dy;
        this.mPendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final void endAnimation(androidx.recyclerview.widget.RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Finishes everything recorded for this one holder in every list, then checks whether the
        // animator as a whole is done.
        view.animate().cancel();
        // Walks backward so remove(i10) does not shift entries still to be visited.
        for (int i10 = this.mPendingMoves.size() - 1; i10 >= 0; i10--) {
            if (this.mPendingMoves.get(i10).holder == item) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(item);
                this.mPendingMoves.remove(i10);
            }
        }
        endChangeAnimation(this.mPendingChanges, item);
        // remove returns true only when the holder was queued, so the finish callback fires only
        // for holders that were there.
        if (this.mPendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }
        if (this.mPendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }
        for (int i11 = this.mChangesList.size() - 1; i11 >= 0; i11--) {
            ArrayList<ChangeInfo> changes = this.mChangesList.get(i11);
            endChangeAnimation(changes, item);
            // A batch whose last change record has been cleared is dropped from mChangesList.
            if (changes.isEmpty()) {
                this.mChangesList.remove(i11);
            }
        }
        for (int i12 = this.mMovesList.size() - 1; i12 >= 0; i12--) {
            ArrayList<MoveInfo> moves = this.mMovesList.get(i12);
            int j10 = moves.size() - 1;
            // In each move batch only the last matching record is finished before the loop breaks.
            while (true) {
                if (j10 < 0) {
                    break;
                }
                if (moves.get(j10).holder != item) {
                    j10--;
                } else {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(item);
                    moves.remove(j10);
                    if (moves.isEmpty()) {
                        // Removing index i12 during the backward walk leaves the lower indices
                        // still to be visited unchanged.
                        this.mMovesList.remove(i12);
                    }
                    break;
                }
            }
        }
        for (int i13 = this.mAdditionsList.size() - 1; i13 >= 0; i13--) {
            ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder> additions = this.mAdditionsList.get(i13);
            if (additions.remove(item)) {
                view.setAlpha(1.0f);
                dispatchAnimationFinished(item);
                if (additions.isEmpty()) {
                    this.mAdditionsList.remove(i13);
                }
            }
        }
        this.mRemoveAnimations.remove(item);
        this.mAddAnimations.remove(item);
        this.mChangeAnimations.remove(item);
        this.mMoveAnimations.remove(item);
        // Sends the overall finished callback only when every list is empty.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Pending moves are settled first: translation goes back to 0 and the holder is reported
        // finished.
        for (int i10 = this.mPendingMoves.size() - 1; i10 >= 0; i10--) {
            MoveInfo item = this.mPendingMoves.get(i10);
            View view = item.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(item.holder);
            this.mPendingMoves.remove(i10);
        }
        // Removals are only reported finished; animateRemove never changed their alpha.
        for (int i11 = this.mPendingRemovals.size() - 1; i11 >= 0; i11--) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder item2 = this.mPendingRemovals.get(i11);
            dispatchAnimationFinished(item2);
            this.mPendingRemovals.remove(i11);
        }
        for (int i12 = this.mPendingAdditions.size() - 1; i12 >= 0; i12--) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder item3 = this.mPendingAdditions.get(i12);
            item3.itemView.setAlpha(1.0f);
            dispatchAnimationFinished(item3);
            this.mPendingAdditions.remove(i12);
        }
        // Both sides of each change are finished through endChangeAnimationIfNecessary, which
        // clears that side; the records themselves are dropped all at once by clear().
        for (int i13 = this.mPendingChanges.size() - 1; i13 >= 0; i13--) {
            ChangeInfo item4 = this.mPendingChanges.get(i13);
            androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = item4.oldHolder;
            if (oldHolder != null) {
                endChangeAnimationIfNecessary(item4, oldHolder);
            }
            androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = item4.newHolder;
            if (newHolder != null) {
                endChangeAnimationIfNecessary(item4, newHolder);
            }
        }
        this.mPendingChanges.clear();
        // When only the pending lists held work, the overall callback fires here and the batch and
        // running lists are skipped.
        if (!isRunning()) {
            dispatchAnimationsFinished();
            return;
        }
        // Each move batch is emptied from the end, and a batch is taken off mMovesList once it has
        // no records left.
        for (int i14 = this.mMovesList.size() - 1; i14 >= 0; i14--) {
            ArrayList<MoveInfo> moves = this.mMovesList.get(i14);
            for (int j10 = moves.size() - 1; j10 >= 0; j10--) {
                MoveInfo moveInfo = moves.get(j10);
                View view2 = moveInfo.holder.itemView;
                view2.setTranslationY(0.0f);
                view2.setTranslationX(0.0f);
                dispatchAnimationFinished(moveInfo.holder);
                moves.remove(j10);
                if (moves.isEmpty()) {
                    this.mMovesList.remove(moves);
                }
            }
        }
        for (int i15 = this.mAdditionsList.size() - 1; i15 >= 0; i15--) {
            ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder> additions = this.mAdditionsList.get(i15);
            for (int j11 = additions.size() - 1; j11 >= 0; j11--) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = additions.get(j11);
                viewHolder.itemView.setAlpha(1.0f);
                dispatchAnimationFinished(viewHolder);
                additions.remove(j11);
                if (additions.isEmpty()) {
                    this.mAdditionsList.remove(additions);
                }
            }
        }
        for (int i16 = this.mChangesList.size() - 1; i16 >= 0; i16--) {
            ArrayList<ChangeInfo> changes = this.mChangesList.get(i16);
            for (int j12 = changes.size() - 1; j12 >= 0; j12--) {
                ChangeInfo change = changes.get(j12);
                androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder2 = change.oldHolder;
                if (oldHolder2 != null) {
                    endChangeAnimationIfNecessary(change, oldHolder2);
                }
                androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder2 = change.newHolder;
                if (newHolder2 != null) {
                    endChangeAnimationIfNecessary(change, newHolder2);
                }
                if (changes.isEmpty()) {
                    this.mChangesList.remove(changes);
                }
            }
        }
        // The four running lists have their view animations cancelled, then the overall finished
        // callback is sent.
        cancelAll(this.mRemoveAnimations);
        cancelAll(this.mMoveAnimations);
        cancelAll(this.mAddAnimations);
        cancelAll(this.mChangeAnimations);
        dispatchAnimationsFinished();
    }

    @Override
    public final boolean isRunning() {
        // True while any of the eleven lists holds an entry.
        return (this.mPendingAdditions.isEmpty() && this.mPendingChanges.isEmpty() && this.mPendingMoves.isEmpty() && this.mPendingRemovals.isEmpty() && this.mAddAnimations.isEmpty() && this.mMoveAnimations.isEmpty() && this.mRemoveAnimations.isEmpty() && this.mChangeAnimations.isEmpty() && this.mMovesList.isEmpty() && this.mAdditionsList.isEmpty() && this.mChangesList.isEmpty()) ? false : true;
    }

    @Override
    public final boolean animateRemove(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        prepareAnimation(holder);
        // Returning true asks the RecyclerView to call runPendingAnimations; the view keeps its
        // current alpha.
        this.mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public final boolean animateAdd(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        prepareAnimation(holder);
        // Additions start fully transparent; endAnimations sets them back to 1.
        holder.itemView.setAlpha(0.0f);
        this.mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public final boolean animateMove(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return animateMoveImpl(holder, fromX, fromY, toX, toY);
    }

    /**
     * The queued removals, moves, changes and additions are brought to their end state at once:
     * views return to their places and full alpha, and each holder is reported finished.
     */
    @Override
    public final void runPendingAnimations() {
        endAnimations();
    }

    public final boolean animateMoveImpl(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start point includes the current translation, so a view stopped part-way starts from
        // where it is drawn. Example: fromX 100 with translationX -30 gives fromX2 70; toX 200
        // then gives deltaX 130 and translationX -130.
        int fromX2 = fromX + ((int) holder.itemView.getTranslationX());
        int fromY2 = fromY + ((int) holder.itemView.getTranslationY());
        prepareAnimation(holder);
        int deltaX = toX - fromX2;
        int deltaY = toY - fromY2;
        // Zero distance: the holder is reported finished at once and false tells the caller that
        // nothing was queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        // Only a non-zero axis is offset; the other axis keeps whatever translation it had after
        // prepareAnimation.
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromX2;
        moveInfo.fromY = fromY2;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        this.mPendingMoves.add(moveInfo);
        return true;
    }

    public final void prepareAnimation(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        if (sDefaultInterpolator == null) {
            sDefaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(sDefaultInterpolator);
        // Because endAnimation ends with dispatchFinishedWhenDone, preparing a holder while every
        // list is empty also sends the overall finished callback.
        endAnimation(holder);
    }

    /**
     * Matches item to one side of the change, clears that side, resets the view to alpha 1 and
     * zero translation and reports it finished; returns false when the item is on neither side.
     * newHolder is checked first, so a holder on both sides has only newHolder cleared per call.
     */
    public final boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, androidx.recyclerview.widget.RecyclerView.ViewHolder item) {
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != item) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        item.itemView.setAlpha(1.0f);
        item.itemView.setTranslationX(0.0f);
        item.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(item);
        return true;
    }

    public final void endChangeAnimation(List<ChangeInfo> infoList, androidx.recyclerview.widget.RecyclerView.ViewHolder item) {
        // Walks backward and drops a record only after both of its sides have been cleared.
        for (int i10 = infoList.size() - 1; i10 >= 0; i10--) {
            ChangeInfo changeInfo = infoList.get(i10);
            if (endChangeAnimationIfNecessary(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                infoList.remove(changeInfo);
            }
        }
    }

    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}

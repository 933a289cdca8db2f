/*
 * Each instance is tied to one ItemInfo pair and one animator, and its direction decides which
 * holder of the pair it finishes. The owner's changeAnimations collection is the state shared with
 * the owner, and the finished check runs only after this holder is removed from it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

// Resets a view after a change animation and reports the old (0) or new holder's animation as finished
public final class ItemAnimatorListener extends AnimatorListenerAdapter
{
    public final int direction;
    public final ItemChangeAnimator owner;
    public final ItemInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ItemAnimatorListener(final ItemChangeAnimator owner, final ItemInfo holder, final ViewPropertyAnimator animator, final View view, final int direction)
    {
        this.direction = direction;
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator)
    {
        switch (this.direction)
        {
            case 0:
                // The listener is cleared first so that it does not fire again when Android reuses
                // this view's ViewPropertyAnimator for a later animation.
                this.animator.setListener(null);
                // Alpha goes back to 1 and both translations to 0 so that the view is at rest when
                // it is shown again.
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);

                final ItemInfo holder = this.holder;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = holder.oldHolder;
                final ItemChangeAnimator owner = this.owner;
                // endAnimationOf runs before the holder leaves changeAnimations.
                // dispatchFinishedWhenDone runs last, so it sees the collection without this
                // holder.
                owner.endAnimationOf(oldHolder);
                owner.changeAnimations.remove(holder.oldHolder);
                owner.dispatchFinishedWhenDone();
                break;
            default:
                // Every direction other than 0 takes these same steps for the new holder.
                this.animator.setListener(null);
                this.view.setAlpha(1.0F);
                this.view.setTranslationX(0.0F);
                this.view.setTranslationY(0.0F);

                final ItemInfo holder2 = this.holder;
                final androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = holder2.newHolder;
                final ItemChangeAnimator owner2 = this.owner;
                owner2.endAnimationOf(newHolder);
                owner2.changeAnimations.remove(holder2.newHolder);
                owner2.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator)
    {
        // Only reads the holder and calls owner.getClass, which throws NullPointerException if
        // owner is null; nothing is changed.
        switch (this.direction)
        {
            case 0:
                final androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = this.holder.oldHolder;
                this.owner.getClass();
                break;
            default:
                final androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = this.holder.newHolder;
                this.owner.getClass();
                break;
        }
    }
}

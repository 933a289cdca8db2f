/*
 * Turns a trim spec's start, end and offset into three float animations, registers them with the
 * renderer and listens to all three, then forwards each change to its own listeners. A change in
 * any one animation produces one onChanged call for each listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeObserver implements DrawingContent, ChangeObserver {
    public final ArrayList listeners = new ArrayList<>();
    public final boolean hidden;
    public final int type;
    public final FloatValueAnimation start;
    public final FloatValueAnimation end;
    public final FloatValueAnimation offset;

    public CompositeObserver(ChartRenderer2 animation, TrimPathSpec trim) {
        trim.getClass();
        this.hidden = trim.hidden;
        this.type = trim.type;
        AnimatedValue startAnimation = trim.start.createAnimation();
        this.start = (FloatValueAnimation) startAnimation;
        AnimatedValue endAnimation = trim.end.createAnimation();
        this.end = (FloatValueAnimation) endAnimation;
        AnimatedValue offsetAnimation = trim.offset.createAnimation();
        this.offset = (FloatValueAnimation) offsetAnimation;
        animation.addAnimation(startAnimation);
        animation.addAnimation(endAnimation);
        animation.addAnimation(offsetAnimation);
        startAnimation.addListener(this);
        endAnimation.addListener(this);
        offsetAnimation.addListener(this);
    }

    /**
     * Duplicates are kept, so the same observer added twice is called twice.
     */
    public final void addListener(ChangeObserver observer) {
        this.listeners.add(observer);
    }

    @Override
    public final void onSourcesChanged(List list, List list2) {
    }

    @Override
    public final void onChanged() {
        // The size is read again on each pass, so a listener added during dispatch is also called
        // in the same round.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ChangeObserver) this.listeners.get(i)).onChanged();
        }
    }
}

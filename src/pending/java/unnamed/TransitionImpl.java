/*
 * Adapts androidx Transition objects to the untyped FragmentTransitionBase operations, casting
 * each Object argument to Transition or TransitionSet. It builds and merges sets, adds and swaps
 * target views, and attaches listeners and epicenter callbacks. addTargets and updateTargets
 * recurse through nested sets and change only leaf transitions. replaceTargets and changeTargets
 * rely on them after resetting a set's f list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import java.util.ArrayList;

public class TransitionImpl extends FragmentTransitionBase {

	@Override
	public final void addTarget(View view, Object transition) {
        ((Transition) transition).addTarget(view);
	}

	/**
	 * Null is ignored. A set passes the views on to each entry of its y list. A leaf gets them
	 * only when both its e and f lists are null or empty.
	 */
	@Override
	public final void addTargets(Object transitionObj, ArrayList views) {
        Transition transition = (Transition) transitionObj;
        if (transition == null) {
            return;
        }
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.y.size();
            for (int i = 0; i < count; i++) {
                // The bounds check yields null for an index outside y, and the recursive call
                // returns on null.
                addTargets(i >= 0 && i < set.y.size() ? (Transition) set.y.get(i) : null,
                        views);
            }
        } else if (FragmentTransitionBase.isNullOrEmpty(transition.e)
                && FragmentTransitionBase.isNullOrEmpty(transition.f)) {
            int count = views.size();
            for (int i = 0; i < count; i++) {
                transition.addTarget((View) views.get(i));
            }
        }
	}

	@Override
	public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionManagerUtil.beginTransition(sceneRoot, (Transition) transition);
	}

	@Override
	public final boolean canHandle(Object transitionObj) {
		return transitionObj instanceof Transition;
	}

	@Override
	public final Object cloneTransition(Object transitionObj) {
        Transition transition = (Transition) transitionObj;
		return transition != null ? transition.clone() : null;
	}

	/**
	 * When both of the first two exist they go into one set; if only one exists it is used alone.
	 * A third transition is then grouped with that result in a new set with default ordering. For
	 * example, (A, B, null) gives a sequential set of A and B, (A, null, C) gives a set of A and
	 * C, and three nulls give null.
	 */
	@Override
	public final Object mergeTransitions(Object transitionObj1, Object transitionObj2, Object transitionObj3) {
        Transition transition1 = (Transition) transitionObj1;
        Transition transition2 = (Transition) transitionObj2;
        Transition transition3 = (Transition) transitionObj3;
		if (transition1 != null && transition2 != null) {
            TransitionSet transitionSet = new TransitionSet();
			transitionSet.addTransition(transition1);
			transitionSet.addTransition(transition2);
			// 1 is TransitionSet.ORDERING_SEQUENTIAL, so the first transition finishes before the
			// second starts.
			transitionSet.setOrdering(1);
            transition1 = transitionSet;
		} else {
			transition1 = transition1 != null ? transition1
                    : transition2 != null ? transition2 : null;
		}
		if (transition3 != null) {
            TransitionSet transitionSet = new TransitionSet();
			if (transition1 != null) {
                transitionSet.addTransition(transition1);
			}
            transitionSet.addTransition(transition3);
			return transitionSet;
		} else {
			return transition1;
		}
	}

	@Override
	public final Object combineTransitions(Object transition1, Object transition2) {
        // transition1 is optional, while transition2 is always added.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        transitionSet.addTransition((Transition) transition2);
        return transitionSet;
	}

	@Override
	public final void addTargetListener(Object transition, View targetsParentView, ArrayList targets) {
        ((Transition) transition).addListener(new ViewTargetsTransitionListener(targetsParentView, targets));
	}

	@Override
	public final void setSharedElementListener(Object transition, Object synchronizeWithManager,
                                         ArrayList root, Object enterTransition, ArrayList exitTransition) {
        ((Transition) transition).addListener(new TargetReplacingTransitionListener(this, synchronizeWithManager, root,
                enterTransition, exitTransition));
	}

	@Override
	public final void setEpicenterFromView(View view, Object transition) {
		// A null view leaves the epicenter unchanged. The view's screen bounds are read once, at
		// call time, into a new Rect, so later moves of the view are not followed.
		if (view != null) {
            Transition transition1 = (Transition) transition;
			Rect rect = new Rect();
            FragmentTransitionBase.getBoundsOnScreen(view, rect);
            transition1.setEpicenterCallback(new RectEpicenterCallback(0, rect));
		}
	}

	/**
	 * The caller's Rect is passed in directly, with mode 1 instead of the 0 used above.
	 */
	@Override
	public final void setEpicenterRect(Object transition, Rect rect) {
		((Transition) transition).setEpicenterCallback(new RectEpicenterCallback(1, rect));
	}

	@Override
	public final void setCancelSignal(Object transition, CancelSignal cancelSignal,
                                final SwitchRunnable onEnd) {
        // Cancelling the signal reaches the transition through a TypedHolder, and onEnd runs from
        // a listener on the same transition.
        Transition others = (Transition) transition;
        cancelSignal.setOnCancelListener(new TypedHolder(1, others));
        others.addListener(new RunnableTransitionListener(onEnd));
	}

	/**
	 * f is cleared and refilled by captureViews for each view in others, then root2 is added to
	 * it. root2 is also appended to the caller's others list, which grows by one, before
	 * addTargets spreads the views over the leaves.
	 */
	@Override
	public final void replaceTargets(Object root, View root2, ArrayList others) {
        TransitionSet set = (TransitionSet) root;
        ArrayList targets = set.f;
        targets.clear();
        int count = others.size();
        for (int i = 0; i < count; i++) {
            FragmentTransitionBase.captureViews((View) others.get(i), targets);
        }
        targets.add(root2);
        others.add(root2);
        addTargets(set, others);
	}

	@Override
	public final void changeTargets(Object transition, ArrayList addedView, ArrayList droppedView) {
        TransitionSet set = (TransitionSet) transition;
        // A null set does nothing. f is reset to droppedView, then leaf targets are swapped with
        // addedView as the old list and droppedView as the new one.
        if (set != null) {
            ArrayList targets = set.f;
            targets.clear();
            targets.addAll(droppedView);
            updateTargets(set, addedView, droppedView);
        }

	}

	// In every leaf transition whose targets are exactly oldViews, swaps them for newViews
	public final void updateTargets(Object transitionObj, ArrayList oldViews, ArrayList newViews) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.y.size();
            for (int i = 0; i < count; i++) {
                updateTargets(i >= 0 && i < set.y.size() ? (Transition) set.y.get(i) : null, oldViews,
                        newViews);
            }
        } else if (FragmentTransitionBase.isNullOrEmpty(transition.e)) {
            // Only leaves whose e is null or empty get this far.
            ArrayList targets = transition.f;
            // A match needs equal size and full containment, so order does not matter: f = [a, b]
            // matches old [b, a], while old [a] does not match.
            if (targets.size() == oldViews.size()
                    && targets.containsAll(oldViews)) {
                int targetCount = newViews == null ? 0 : newViews.size();
                // New views are added before old ones are removed. A null newViews adds nothing,
                // so the old views are only stripped.
                for (int i = 0; i < targetCount; i++) {
                    transition.addTarget((View) newViews.get(i));
                }
                for (int i = oldViews.size() - 1; i >= 0; i--) {
                    transition.removeTarget((View) oldViews.get(i));
                }
            }
        }
	}

	@Override
	public final Object wrapInSet(Object transition) {
		// Null gives null. Otherwise the transition is wrapped in a fresh set on its own.
		if (transition == null) {
			return null;
		}
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
		return transitionSet;
	}
}

/*
 * Turns animator resources into per-property motion specs and rebuilds animators from them.
 * createFromTypedArray reads a resource id, createFromResource inflates it, and
 * createFromAnimators records, for each ObjectAnimator, its value holders and its timing in two
 * maps keyed by property name. setUpAnimator later pairs cloned holders with the stored timing for
 * one property on a new target. Equality and hashing depend on the timings only.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class MotionSpec
{
    /**
     * Property name to AnimationTiming; the only map that equals and hashCode consider.
     */
    public final ValueMap timings;
    /**
     * Property name to the PropertyValuesHolder array read from the source animator.
     */
    public final ValueMap holders;

    public MotionSpec()
    {
        super();
        this.timings = new ValueMap();
        this.holders = new ValueMap();
    }

    public static MotionSpec createFromTypedArray(final Context context, final TypedArray typedArray, final int n) {
        // Returns null when the attribute is unset or does not hold a resource id (id 0).
        if (!typedArray.hasValue(n)) {
            return null;
        }
        final int resourceId = typedArray.getResourceId(n, 0);
        if (resourceId != 0) {
            return createFromResource(context, resourceId);
        }
        return null;
    }

    public static MotionSpec createFromResource(final Context context, final int n) {
        try {
            final Animator loadAnimator = AnimatorInflater.loadAnimator(context, n);
            // A set contributes its direct children, each of which must be an ObjectAnimator; a
            // nested set among them raises IllegalArgumentException, which the catch below turns
            // into null.
            if (loadAnimator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet)loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                final ArrayList<Animator> list = new ArrayList<Animator>();
                list.add(loadAnimator);
                return createFromAnimators(list);
            }
            return null;
        }
        catch (Exception ex) {
            Integer.toHexString(n);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(final ArrayList<Animator> list) {
        final MotionSpec motionSpec = new MotionSpec();
        for (int i = 0, size = list.size(); i < size; ++i) {
            final Animator animator = list.get(i);
            // Every entry must be an ObjectAnimator; one that is not aborts the whole spec with
            // IllegalArgumentException.
            if (animator instanceof ObjectAnimator) {
                final ObjectAnimator objectAnimator = (ObjectAnimator)animator;
                motionSpec.putHolders(objectAnimator.getPropertyName(), objectAnimator.getValues());
                final String propertyName = objectAnimator.getPropertyName();
                final long startDelay = objectAnimator.getStartDelay();
                final long duration = objectAnimator.getDuration();
                final TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Platform interpolators are swapped for their shared counterparts
                TimeInterpolator timeInterpolator;
                // A null interpolator is treated like AccelerateDecelerateInterpolator;
                // interpolators of other types are kept as they are.
                if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                    if (interpolator instanceof AccelerateInterpolator) {
                        timeInterpolator = MotionInterpolators.ACCELERATE;
                    }
                    else if (interpolator instanceof DecelerateInterpolator) {
                        timeInterpolator = MotionInterpolators.DECELERATE;
                    }
                    else {
                        timeInterpolator = interpolator;
                    }
                }
                else {
                    timeInterpolator = MotionInterpolators.ACCELERATE_DECELERATE;
                }
                final AnimationTiming animationTiming = new AnimationTiming();
                animationTiming.repeatCount = 0;
                animationTiming.repeatMode = 1;
                animationTiming.startDelay = startDelay;
                animationTiming.duration = duration;
                animationTiming.interpolator = timeInterpolator;
                // Start delay, duration, repeat count and repeat mode are copied from the
                // animator; only the interpolator may be swapped.
                animationTiming.repeatCount = objectAnimator.getRepeatCount();
                animationTiming.repeatMode = objectAnimator.getRepeatMode();
                // Keyed by property name like the holders, so the two maps share keys.
                motionSpec.timings.put(propertyName, animationTiming);
            }
            else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    public final ObjectAnimator setUpAnimator(final String s, final Object o, final Property<?, ?> property) {
        // Throws IllegalArgumentException unless property s has both holders and a timing.
        final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(o, this.getHolders(s));
        ofPropertyValuesHolder.setProperty((Property)property);
        this.getTiming(s).applyTo(ofPropertyValuesHolder);
        return ofPropertyValuesHolder;
    }

    public final PropertyValuesHolder[] getHolders(final String key) {
        if (this.hasHolders(key)) {
            final PropertyValuesHolder[] array = (PropertyValuesHolder[])this.holders.getOrDefault(key, null);
            // Clones each holder so animators built from one spec never share holder objects with
            // each other or with the stored array.
            final PropertyValuesHolder[] array2 = new PropertyValuesHolder[array.length];
            for (int i = 0; i < array.length; ++i) {
                array2[i] = array[i].clone();
            }
            return array2;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean equals(final Object o) {
        // Holders are not compared; two specs with equal timings are equal even if their values
        // differ.
        return this == o || (o instanceof MotionSpec && this.timings.equals(((MotionSpec)o).timings));
    }

    public final AnimationTiming getTiming(final String key) {
        // A missing or null timing for the key raises IllegalArgumentException instead of
        // returning null.
        if (this.timings.getOrDefault(key, null) != null) {
            return (AnimationTiming)this.timings.getOrDefault(key, null);
        }
        throw new IllegalArgumentException();
    }

    public final boolean hasHolders(final String s) {
        return this.holders.getOrDefault(s, null) != null;
    }

    public final void putHolders(final String key, final PropertyValuesHolder[] value) {
        this.holders.put(key, value);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells instances apart even when their timings are equal.
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}

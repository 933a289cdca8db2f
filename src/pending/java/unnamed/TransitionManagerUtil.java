/*
 * Starts a transition on a scene root. A root already in sPendingTransitions, or one for which
 * a01.c returns false, is left alone. Otherwise the root is recorded as pending and u is called on
 * each transition registered as running on it. A clone of the given or default transition then
 * gets h, the current-scene tag is cleared, and a qV0 listener is attached. Running transitions
 * live in a per-thread xc map held by weak reference.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class TransitionManagerUtil {

    public static final AutoTransition sDefaultTransition = new AutoTransition();
    /**
     * Each thread holds only a weak reference, so the map can be collected; getRunningTransitions
     * then rebuilds it.
     */
    public static final ThreadLocal sRunningTransitions = new ThreadLocal();
    public static final ArrayList sPendingTransitions = new ArrayList();

    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        if (!sPendingTransitions.contains(sceneRoot)) {
            WeakHashMap weakHashMap = p01.a;
            if (a01.c(sceneRoot)) {
                sPendingTransitions.add(sceneRoot);
                if (transition == null) {
                    transition = sDefaultTransition;
                }
                // The clone, not the shared default or the caller's object, is the one bound to
                // this root.
                final Transition transitionClone = transition.clone();
                xc runningTransitions = getRunningTransitions();
                ArrayList runningTransitionsArrayList = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
                if (runningTransitionsArrayList != null && runningTransitionsArrayList.size() > 0) {
                    for (Transition running : (ArrayList<Transition>) runningTransitionsArrayList) {
                        running.u(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    transitionClone.h(sceneRoot, true);
                }
                iE.m(sceneRoot.getTag(R.id.transition_current_scene));
                sceneRoot.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    // The fields are set before registering, and the same listener receives both
                    // attach-state and pre-draw callbacks.
                    qV0 listener = new qV0();
                    listener.a = transitionClone;
                    listener.b = sceneRoot;
                    sceneRoot.addOnAttachStateChangeListener(listener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    public static xc getRunningTransitions() {
        WeakReference<xc> runningTransitions = (WeakReference<xc>) sRunningTransitions.get();
        if (runningTransitions != null) {
            xc transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        xc transitions = new xc();
        sRunningTransitions.set(new WeakReference<>(transitions));
        return transitions;
    }

}

/*
 * Pairs a view with a map of captured values and a list of transitions. Equality and hashing
 * depend on the view's identity and the map, never on the list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final View view;
    public final ArrayList transitions = new ArrayList();

    public TransitionValues(View view2) {
        this.view = view2;
    }

    @Override
    public final boolean equals(Object other) {
        // The view is compared by reference and the values by map equality; two instances with
        // different transitions are still equal.
        if ((other instanceof TransitionValues) && this.view == ((TransitionValues) other).view && this.values.equals(((TransitionValues) other).values)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The view must be non-null, since its hashCode is called.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public final String toString() {
        // Header with the hash in hex, then the view, then each map entry as an indented "key:
        // value" line.
        String result = StringConcat.concat(StringBuilderFactory.builderOf("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(this.view).append("\n").toString(), "    values:");
        for (String str : (Set<String>) this.values.keySet()) {
            result = result + "    " + str + ": " + this.values.get(str) + "\n";
        }
        return result;
    }
}

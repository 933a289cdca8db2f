/*
 * Static list helpers. They build fixed or mutable lists from varargs, wrap an optional element,
 * give the last index, and shrink small lists to the empty or singleton form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class Oq extends NotificationUtils2 
{
    public static List f0(Object... elements) {
        NullChecks.checkNotNullParameter(elements, "elements");
        // An empty input yields the shared Collections.emptyList() rather than a new list.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    public static ArrayList d0(Object... elements) {
        // Unlike f0, this returns a new mutable ArrayList even for an empty input, so callers may
        // add to it.
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * A null element gives an empty list instead of a list holding null.
     */
    public static List h0(Object element) {
        return element != null ? NotificationUtils2.singletonListOf(element) : Collections.emptyList();
    }

    public static ArrayList i0(Object... elements) {
        NullChecks.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    protected Oq() {
        super(0);
    }
    
    public static int e0(List list) {
        NullChecks.checkNotNullParameter(list, "<this>");
        // Gives -1 for an empty list; for example, a size of 3 gives 2.
        return list.size() - 1;
    }
    
    public static void k0() {
    	// Always throws an ArithmeticException and never returns.
    	throw new ArithmeticException("Index overflow has happened.");
    }
    
    public static final List j0(List list) {
        int size = list.size();
        // Size 0 gives Collections.emptyList(), size 1 gives a singleton of the first element, and
        // larger lists are returned as they are, not copied.
        return size != 0 ? size != 1 ? list : NotificationUtils2.singletonListOf(list.get(0)) : Collections.emptyList();
    }
}

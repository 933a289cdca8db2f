package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Oq extends NotificationUtils2 
{
    public static List f0(Object... elements) {
        CommonUtils.checkNotNullParameter(elements, "elements");
        // An empty input yields the shared CallOrigin.EMPTY rather than a new list.
        return elements.length > 0 ? ArrayUtils.asList(elements) : CallOrigin.EMPTY;
    }

    public static ArrayList d0(Object... elements) {
        // The result is always a new mutable ArrayList. Unlike i0, this method does no null check
        // on elements.
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayWrapperCollection(elements, true));
    }

    public static List h0(Object element) {
        return element != null ? NotificationUtils2.listOfSingle(element) : CallOrigin.EMPTY;
    }

    public static ArrayList i0(Object... elements) {
        CommonUtils.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayWrapperCollection(elements, true));
    }

    protected Oq() {
        super(0);
    }
    
    public static int e0(List list) {
        CommonUtils.checkNotNullParameter(list, "<this>");
        // Gives the last index, which is -1 for an empty list.
        return list.size() - 1;
    }
    
    public static void k0() {
    	throw new ArithmeticException("Index overflow has happened.");
    }
    
    public static final List j0(List list) {
        int size = list.size();
        // Size 0 gives EMPTY, size 1 gives a single-element list, and larger lists are returned as
        // the same instance.
        return size != 0 ? size != 1 ? list : NotificationUtils2.listOfSingle(list.get(0)) : CallOrigin.EMPTY;
    }
}

/*
 * Gives Java callers static forms of Kotlin's collection extension functions, most of them handing
 * straight to CollectionsKt, so their behaviour on empty or odd input is Kotlin's. filter,
 * toArrayList and joinTo are written out here instead, and P0 builds on joinTo with a fresh
 * StringBuilder. The class holds no state.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's collection helpers as the Java code calls them; most hand on to kotlin's CollectionsKt.
 */
public final class CollectionUtils {
    /**
     * Private so the class is never instantiated; it has only static members.
     */
    private CollectionUtils() {
    }

    public static Sequence asSequence(Iterable items) {
        return CollectionsKt.asSequence(items);
    }

    /** The items for which keep answers true, in order. */
    public static List filter(Iterable items, Function1 keep) {
        ArrayList kept = new ArrayList();
        for (Object item : items) {
            // Boolean.TRUE.equals makes a null or non-Boolean answer count as false, so such items
            // are dropped rather than causing a throw.
            if (Boolean.TRUE.equals(keep.invoke(item))) {
                kept.add(item);
            }
        }
        return kept;
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static Object first(List items) {
        // Kotlin's first throws NoSuchElementException on an empty list; use firstOrNull when
        // items may be empty.
        return CollectionsKt.first(items);
    }

    public static Object firstOrNull(Iterable items) {
        return CollectionsKt.firstOrNull(items);
    }

    /**
     * Null when items is empty or holds more than one element, so a null result does not tell
     * those cases apart, nor from a single null element.
     */
    public static Object singleOrNull(Iterable items) {
        return CollectionsKt.singleOrNull(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List toMutableList(Collection items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        // Always a new ArrayList, so later changes to items or to the result do not reach each
        // other.
        return new ArrayList<>(items);
    }

    /** A new list of the items followed by the other items. */
    public static List plus(Collection items, Iterable others) {
        return CollectionsKt.plus(items, others);
    }

    /** A new list of the items followed by element. */
    public static List plusElement(Collection items, Object element) {
        return CollectionsKt.plus(items, element);
    }

    public static List mutableListOf(Object[] elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** The number of items when it is known (a collection), else the default. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        // Example: a three-element Set gives 3; an Iterable that is not a Collection gives
        // defaultSize without being iterated.
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /**
     * Appends prefix, the items (each through transform when given, else as text) separated by
     * separator, then postfix. The last argument is the caller's default-arguments mask; every
     * argument it marks is passed as given here.
     */
    public static Appendable joinTo(Iterable items, Appendable out, CharSequence separator, CharSequence prefix,
                                    CharSequence postfix, Function1 transform, int defaultsMask) {
        try {
            out.append(prefix != null ? prefix : "");
            Iterator it = items.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                // A transform must return a CharSequence or the cast throws ClassCastException;
                // without one, String.valueOf writes a null item as "null".
                out.append(transform != null ? (CharSequence) transform.invoke(item) : String.valueOf(item));
                // The separator goes only between items: items a and b with the defaults give "a,
                // b", and empty items give just prefix then postfix.
                if (it.hasNext()) {
                    out.append(separator != null ? separator : ", ");
                }
            }
            out.append(postfix != null ? postfix : "");
            return out;
        } catch (IOException e) {
            // Appendable.append declares IOException, so it is rethrown unchecked and callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** joinToString under its shortened name (as IntegerLiteralType calls it): joinTo into a new text. */
    public static String P0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            Function1 transform, int defaultsMask) {
        // Each call appends into a fresh StringBuilder, so nothing is shared between calls.
        return joinTo(items, new StringBuilder(), separator, prefix, postfix, transform, defaultsMask).toString();
    }
}

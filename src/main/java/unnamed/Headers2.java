/*
 * Holds HTTP header pairs in one flat array, where index 2i holds the i-th name and 2i+1 its
 * value. size, name, value, iteration and toString all rely on that layout and on the array having
 * even length. Lookups by name in get and values ignore case. equals and hashCode compare the
 * array exactly, so order and case matter there. newBuilder hands the pairs to a HeadersBuilder
 * for editing, and checkName and checkValue validate text before it is stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.StringsKt;

import okhttp3.internal.Util;

public final class Headers2 implements Iterable, KMappedMarker {

    public final String[] namesAndValues;

    public Headers2(final String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public String get(String name) {
        NullChecks.checkParameterNotNull(name, "name");
        String[] namesAndValues = this.namesAndValues;
        // Scans pairs from the last one backwards, so when a name repeats, the most recently added
        // value is returned. With an empty array, i starts at -2 and the progression end is 0, so
        // the loop is skipped and null is returned.
        int i = namesAndValues.length - 2;
        int last = ProgressionUtilKt.getProgressionLastElement(i, 0, -2);
        if (last <= i) {
            while (true) {
                if (StringsKt.equals(name, namesAndValues[i], true)) {
                    return namesAndValues[i + 1];
                } else {
                    if (i == last) {
                        break;
                    } else {
                        i -= 2;
                    }
                }
            }
        }
        return null;
    }

    public boolean equals(final Object obj) {
        if (obj instanceof Headers2 && Arrays.equals(this.namesAndValues, ((Headers2) obj).namesAndValues)) {
            return true;
        }
        return false;
    }

    public int size() {
        return this.namesAndValues.length / 2;
    }

    /**
     * The builder starts with the same names and values in the same order; edits go to its own
     * list, not to this array.
     */
    public HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder();
        String[] namesAndValues = this.namesAndValues;
        CollectionsKt.addAll(builder.namesAndValues, namesAndValues);
        return builder;
    }

    public String name(int i) {
        return this.namesAndValues[i * 2];
    }

    public int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    /**
     * Every Pair is built up front, so the iterator walks a snapshot taken at this call.
     */
    public Iterator iterator() {
        int size = size();
        Pair[] pairs = new Pair[size];
        for (int i = 0; i < size; i++) {
            String headerName = name(i);
            String headerValue = value(i);

            Pair pair = new Pair(headerName, headerValue);
            pairs[i] = pair;
        }
        return ArrayIteratorKt.iterator(pairs);
    }

    /**
     * Collects each value whose name matches, ignoring case, in array order. No match gives an
     * empty list rather than null, and any match gives an unmodifiable list.
     */
    public List values(String name) {
        NullChecks.checkParameterNotNull(name, "name");
        List list = null;
        int size = size();
        for (int i = 0; i < size; i++) {
            if (name.equalsIgnoreCase(name(i))) {
                // The list is allocated only on the first match.
                if (list == null) {
                    list = new ArrayList(2);
                }
                list.add(value(i));
            }
        }
        List list2 = null;
        if (list != null) {
            List unmodifiableList = Collections.unmodifiableList(list);
            NullChecks.checkExpressionNotNull(unmodifiableList, "{\n      Collections.unmodifiableList(result)\n    }");
            list2 = unmodifiableList;
        } else {
            list2 = CollectionsKt.emptyList();
        }
        return list2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        int i2 = 0;
        while (true) {
            if (i2 < size) {
                final String headerName = name(i2);

                String headerValue = value(i2);

                StringBuilder sb2 = new StringBuilder();
                sb2.append(headerName);
                sb2.append(": ");
                // Values of sensitive headers are masked
                if (Util.isSensitiveHeader(headerName)) {
                    headerValue = "\u2588\u2588";
                }
                sb2.append(headerValue);
                sb2.append("\n");
                sb.append(sb2);
                i2++;
            } else {
                final String sb3 = sb.toString();
                NullChecks.checkExpressionNotNull(sb3, "StringBuilder().apply(builderAction).toString()");
                return sb3;
            }
        }
    }

    public String value(int i) {
        return this.namesAndValues[(i * 2) + 1];
    }

    /** A header name is not empty and holds printable ASCII only. */
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        // Only characters 0x21 to 0x7e pass, so spaces, control characters and non-ASCII are
        // rejected; for example, "Content Type" fails at index 7 and reports 0x20.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** A header value holds tabs and printable ASCII only. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike names, values may contain spaces and tabs and may be empty, while CR, LF and
            // other control characters fail. A null value throws NullPointerException at length().
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }
}

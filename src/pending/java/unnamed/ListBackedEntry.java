/*
 * An entry with a key, label and tag, plus a FrozenList of strings derived from whatever list the
 * caller passes. The constructor normalizes the list. Null or empty becomes ArrayFrozenList.EMPTY,
 * and a FrozenList whose elements are all Strings is kept as is. Anything else is rebuilt with
 * each element turned into a String through toString(). The getters return the stored fields
 * unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListBackedEntry extends AbstractEntry {

    public final String key;
    public final String label;
    public final FrozenList values;
    public final String tag;

    public ListBackedEntry(String key, String label,
                           String tag, List values) {
        this.key = key;
        this.label = label;
        FrozenList v;
        if (values == null) {
            v = ArrayFrozenList.EMPTY;
        } else {
            if (values instanceof FrozenList) {
                FrozenList ozList = (FrozenList) values;
                boolean nonStringElementFound = false;
                // Scans for any element that is not a String. A non-CharSequence element throws
                // ClassCastException at the cast, and a null element counts as non-String.
                for (Object element : ozList) {
                    if (!((CharSequence) element instanceof String)) {
                        nonStringElementFound = true;
                        break;
                    }
                }

                // The list is reused without copying only when every element is already a String.
                // For example, a FrozenList holding two StringBuilders goes to the rebuild branch.
                if (!nonStringElementFound) {
                    v = (FrozenList) values;
                } else {
                    Iterator i = values.iterator();
                    if (!i.hasNext()) {
                        v = ArrayFrozenList.EMPTY;
                    } else {
                        // Elements are converted with toString(), so a null element throws
                        // NullPointerException here or in the loop below.
                        String first = ((CharSequence) i.next()).toString();
                        if (!i.hasNext()) {
                            // A single element is stored in a one-slot array instead of a builder.
                            Object[] single = {first};
                            for (int index = 0; index < 1; index++) {
                                if (single[index] == null) {
                                    throw new NullPointerException(StringConcat.withPrefix(index, "at index "));
                                }
                            }
                            v = FrozenList.fromArray(1, single);
                        } else {
                            // Two or more elements are gathered in a builder. forceCopy is set
                            // before its contents array and size are handed to fromArray.
                            FrozenListBuilder builder = new FrozenListBuilder();
                            builder.add(first);
                            while (i.hasNext()) {
                                builder.add(((CharSequence) i.next()).toString());
                            }

                            builder.forceCopy = true;
                            v = FrozenList.fromArray(builder.size, (Object[]) builder.contents);
                        }
                    }
                }
            } else {
                // Any other List, such as an ArrayList, always takes the rebuild path, even when
                // it already holds only Strings. The entry therefore keeps no reference to the
                // caller's list.
                Iterator i = values.iterator();
                if (!i.hasNext()) {
                    v = ArrayFrozenList.EMPTY;

                } else {
                    String first = ((CharSequence) i.next()).toString();
                    if (!i.hasNext()) {
                        Object[] single = {first};
                        for (int index = 0; index < 1; index++) {
                            if (single[index] == null) {
                                throw new NullPointerException(StringConcat.withPrefix(index, "at index "));
                            }
                        }
                        v = FrozenList.fromArray(1, single);
                    } else {
                        FrozenListBuilder builder = new FrozenListBuilder();
                        builder.add(first);
                        while (i.hasNext()) {
                            builder.add(((CharSequence) i.next()).toString());
                        }

                        builder.forceCopy = true;
                        v = FrozenList.fromArray(builder.size, (Object[]) builder.contents);
                    }
                }
            }
        }

        this.values = v;
        this.tag = tag;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final List getValues() {
        // Never null: a null list argument comes back as ArrayFrozenList.EMPTY.
        return values;
    }

    @Override
    public final String getTag() {
        return tag;
    }

}

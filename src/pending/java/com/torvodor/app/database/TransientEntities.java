/*
 * Holds a static helper that drops repeated timestamps from a list of transient entities.
 */
package com.torvodor.app.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.CallOrigin;
import unnamed.TimestampUtils;

public abstract class TransientEntities {
    // Keeps the first entity for each timestamp key, in list order.
    public static final List distinctByTimestamp(List list) {
        // A null list gives CallOrigin.EMPTY_LIST. Otherwise a new list is built and the input is
        // left unchanged.
        if (list == null) return CallOrigin.EMPTY_LIST;
        HashSet seenKeys = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object item : (Iterable) list) {
            // HashSet.add returns false for a key already seen, so later duplicates are skipped.
            if (seenKeys.add(TimestampUtils.toKey(((TransientEntity) item).timestampUtc))) {
                distinct.add(item);
            }
        }
        return distinct;
    }
}

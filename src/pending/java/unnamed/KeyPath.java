/*
 * Matches a key sequence against names level by level, where * matches any single name and **
 * matches any number of levels. Each method takes the current depth i and the name found there.
 * getSkipCount, isPartialMatch and isEndpoint accept __container without consuming a key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {
    public final List<String> keys;
    public ua0 resolver;

    public KeyPath(String... strArr) {
        this.keys = Arrays.asList(strArr);
    }

    public KeyPath(KeyPath keyPath) {
        // Copies the keys into a new resizable ArrayList but shares the same resolver reference.
        this.keys = new ArrayList(keyPath.keys);
        this.resolver = keyPath.resolver;
    }

    public final boolean matches(int i, String str) {
        boolean isLast;
        if (i >= this.keys.size()) {
            return false;
        }
        if (i == this.keys.size() - 1) {
            isLast = true;
        } else {
            isLast = false;
        }
        String key = this.keys.get(i);
        if (!key.equals("**")) {
            boolean keyMatches = false;
            if (key.equals(str) || key.equals("*")) {
                keyMatches = true;
            }
            // A plain or * key matches only at the last index, or at the second-to-last index when
            // ** closes the path. For example, keys [a,*] accept matches(1,x).
            return (isLast || (i == this.keys.size() + (-2) && this.keys.get(this.keys.size() - 1).equals("**"))) && keyMatches;
        } else if (!isLast && this.keys.get(i + 1).equals(str)) {
            // Handles ** followed by a key equal to str. For example, keys [**,c] with
            // matches(0,c) succeed because that next key is the last one.
            return i == this.keys.size() + (-2) || (i == this.keys.size() + (-3) && this.keys.get(this.keys.size() - 1).equals("**"));
        } else {
            if (isLast) {
                return true;
            }
            int next = i + 1;
            if (next >= this.keys.size() - 1) {
                return this.keys.get(next).equals(str);
            }
            return false;
        }
    }

    public final int getSkipCount(int i, String str) {
        if ("__container".equals(str)) {
            return 0;
        }
        // A plain key advances one level. ** advances two levels when its next key equals str, and
        // otherwise zero, so it keeps absorbing levels: keys [**,c] give 2 for c and 0 for b.
        if (!this.keys.get(i).equals("**")) {
            return 1;
        }
        if (i == this.keys.size() - 1 || !this.keys.get(i + 1).equals(str)) {
            return 0;
        }
        return 2;
    }

    public final boolean isPartialMatch(int i, String str) {
        if ("__container".equals(str)) {
            return true;
        }
        if (i >= this.keys.size()) {
            return false;
        }
        return this.keys.get(i).equals(str) || this.keys.get(i).equals("**") || this.keys.get(i).equals("*");
    }

    public final boolean isEndpoint(int i, String str) {
        if ("__container".equals(str)) {
            return true;
        }
        return i < this.keys.size() - 1 || this.keys.get(i).equals("**");
    }

    @Override
    public final String toString() {
        return "KeyPath{keys=" + this.keys + ",resolved=" + (this.resolver != null) + '}';
    }
}

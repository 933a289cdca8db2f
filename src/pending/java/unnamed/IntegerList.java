/*
 * A read-only List over an int array that boxes each element on get. The constructor keeps the
 * given array itself, so later writes to that array show through the list. Lookups match only
 * Integer arguments, so a Long or another Number with an equal value is reported as absent.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.jvm.internal.Intrinsics;

public final class IntegerList extends AbstractIntList implements RandomAccess {
    public final int[] array;

    public IntegerList(int[] iArr) {
        this.array = iArr;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Integer)) {
            return false;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.array;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int length = iArr.length;
        int i = -1;
        // A linear scan that stops at the first equal element. contains then reports whether an
        // index was found.
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            } else if (intValue == iArr[i2]) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        if (i >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return Integer.valueOf(this.array[i]);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.array;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int length = iArr.length;
        // Returns the first match. For example, in [4, 7, 4] the value 4 gives 0 here, while
        // lastIndexOf scans from the end and gives 2.
        for (int i = 0; i < length; i++) {
            if (intValue == iArr[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        if (this.array.length == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.array;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        for (int length = iArr.length - 1; length >= 0; length--) {
            if (intValue == iArr[length]) {
                return length;
            }
        }
        return -1;
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }
}

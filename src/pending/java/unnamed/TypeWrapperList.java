/*
 * An ArrayList whose lookups and single-element removal answer only for TypeWrapper arguments. Any
 * other object, null included, is reported as absent without the list being searched.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeWrapperList extends ArrayList implements TypedListInterface {
    public TypeWrapperList(int i) {
        super(i);
    }

    @Override
    public final boolean contains(Object obj) {
        // Since null is never a TypeWrapper, contains(null) is false even when null has been
        // added, and indexOf(null) and lastIndexOf(null) give -1.
        if (!(obj instanceof TypeWrapper)) {
            return false;
        }
        return super.contains((TypeWrapper) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypeWrapper)) {
            return -1;
        }
        return super.indexOf((TypeWrapper) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypeWrapper)) {
            return -1;
        }
        return super.lastIndexOf((TypeWrapper) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof TypeWrapper)) {
            return false;
        }
        return super.remove((TypeWrapper) obj);
    }
}

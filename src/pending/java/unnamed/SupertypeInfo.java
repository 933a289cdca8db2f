/*
 * Holds a non-null collection of all supertypes, plus a replaceable supertypes list. That list
 * starts as singletonListOf(ErrorValues.errorType) until something reassigns it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SupertypeInfo {
    public final Collection allSupertypes;
    public List supertypes;

    public SupertypeInfo(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "allSupertypes");
        this.allSupertypes = collection;
        this.supertypes = NotificationUtils2.singletonListOf(ErrorValues.errorType);
    }
}

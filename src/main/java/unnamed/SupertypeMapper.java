/*
 * A single shared one-argument Kotlin function that returns ClassDescriptor3 values as they are
 * and maps everything else, null included, to null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a supertype to the class descriptor it stands for, or null when it is not one.
 */
public final class SupertypeMapper extends Lambda implements Function1 {
    public static final SupertypeMapper INSTANCE = new SupertypeMapper();

    public SupertypeMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object supertype) {
        return supertype instanceof ClassDescriptor3 ? (ClassDescriptor3) supertype : null;
    }
}

/*
 * Searches the override hierarchy of a declaration, depth first, for the first declaration a
 * predicate accepts.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Walks what a callable overrides.
 */
public final class ClassUtils {
    private ClassUtils() {
    }

    /**
     * The callable itself or the first declaration it overrides, searched depth first, for which
     * check answers true; null when none does.
     */
    public static DeclarationDescriptor2 mapDescriptor(DeclarationDescriptor2 descriptor, Function1 check) {
        return firstMatch(descriptor, check, new HashSet());
    }

    private static DeclarationDescriptor2 firstMatch(DeclarationDescriptor2 descriptor, Function1 check, Set visited) {
        // The visited set keeps a declaration that two override paths reach from being checked
        // twice; add returns false on a repeat, and that path then gives null.
        if (!visited.add(descriptor)) {
            return null;
        }
        // Only a Boolean TRUE accepts; false, null or any other result counts as no match.
        if (Boolean.TRUE.equals(check.invoke(descriptor))) {
            return descriptor;
        }
        for (Object overridden : descriptor.getOverriddenDescriptors()) {
            // Each overridden declaration is unwrapped to its original before it is checked and
            // searched further.
            DeclarationDescriptor2 found = firstMatch(((DeclarationDescriptor2) overridden).getOriginal(), check, visited);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

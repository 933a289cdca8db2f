/*
 * Fills its name set once, when the class loads, from kotlin-reflect's list of short names.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Builtin collection methods whose value parameters Java sees erased to Object
 * (Collection.contains(Object), Map.get(Object), ...): their short names, as kotlin-reflect lists
 * them.
 */
public abstract class SpecialBuiltinsBase {
    /**
     * Mutable after loading. It holds DeclarationName values, so a lookup must use a
     * DeclarationName, not a kotlin-reflect Name.
     */
    public static final Set SPECIAL_NAMES = new HashSet();

    static {
        for (Name name : SpecialGenericSignatures.Companion.getERASED_VALUE_PARAMETERS_SHORT_NAMES()) {
            // Each Name is rewrapped by its text as a DeclarationName.
            SPECIAL_NAMES.add(new DeclarationName(name.asString()));
        }
    }
}

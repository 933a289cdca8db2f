package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Builtin collection methods whose value parameters Java sees erased to Object
 * (Collection.contains(Object), Map.get(Object), ...): their short names.
 */
public abstract class SpecialBuiltinsBase {
    public static final Set SPECIAL_NAMES = new HashSet(Arrays.asList(
            new DeclarationName("containsAll"), new DeclarationName("removeAll"), new DeclarationName("contains"),
            new DeclarationName("containsKey"), new DeclarationName("containsValue"), new DeclarationName("get"),
            new DeclarationName("getOrDefault"), new DeclarationName("remove"), new DeclarationName("indexOf"),
            new DeclarationName("lastIndexOf")));
}

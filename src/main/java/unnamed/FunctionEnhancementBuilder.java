/*
 * Holds one predefined enhancement. returns stores the return type's name and its qualifiers, and
 * a second call replaces both. NOT_PLATFORM is a shared qualifier value that callers can pass to
 * it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

/**
 * Collects the predefined enhancement of one Java function: its return type (an internal class
 * name) and the qualifiers of that type and of its arguments. kotlin-reflect's own builder sits in
 * a class that is not public.
 */
public final class FunctionEnhancementBuilder {
    /** Not null and not a platform type. */
    public static final JavaTypeQualifiers NOT_PLATFORM = new JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false);

    /**
     * Null until returns is called.
     */
    public String returnType;
    /**
     * Null until returns is called; afterwards it holds one entry for each qualifier passed.
     */
    public List<JavaTypeQualifiers> returnQualifiers;

    public void returns(String type, JavaTypeQualifiers... qualifiers) {
        this.returnType = type;
        // Arrays.asList gives a fixed-size view backed by the varargs array, so add and remove
        // throw. With no qualifiers the list is empty, not null.
        this.returnQualifiers = Arrays.asList(qualifiers);
    }
}

/*
 * One static helper that turns off Java access checks on a reflective member when needed.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Reflection access for the serializer builder.
 */
public final class up {
    private up() {
    }

    /**
     * Makes the member accessible, unless it and its declaring class are both public and
     * forceAccess is off.
     */
    public static void c(Member member, boolean forceAccess) {
        // The cast requires a Field, Method or Constructor; any other Member type throws
        // ClassCastException.
        AccessibleObject accessible = (AccessibleObject) member;
        // A public method of a non-public class is still opened, because both the member and its
        // class must be public to skip it.
        if (forceAccess || !Modifier.isPublic(member.getModifiers()) || !Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
            accessible.setAccessible(true);
        }
    }
}

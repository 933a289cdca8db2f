package unnamed;

import java.lang.reflect.Member;

/**
 * A member (field or method) a serializer reads a value through.
 */
public abstract class z8 {
    /** The reflective member, or null when there is none. */
    public abstract Member i();
}

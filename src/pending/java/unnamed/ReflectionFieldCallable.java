/*
 * Presents a reflected field read as a call. The flag b decides whether the declaring class is
 * passed to the base class. call runs checkArgs first, then reads from the first argument when
 * ownerClass is non-null, or with a null receiver, as for a static field, otherwise.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public abstract class ReflectionFieldCallable extends MemberSignature2
{
    public ReflectionFieldCallable(final Field field, final boolean b) {
        super(field, field.getGenericType(), b ? field.getDeclaringClass() : null, new Type[0]);
    }

    @Override
    public Object call(final Object[] array) throws IllegalAccessException {
        NullChecks.checkNotNullParameter((Object)array, "args");
        this.checkArgs(array);
        Object o;
        if (this.ownerClass != null) {
            o = ArrayUtils.firstElement(array);
        }
        else {
            o = null;
        }
        return ((Field)this.member).get(o);
    }
}

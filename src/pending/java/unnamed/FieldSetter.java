/*
 * Sets a static field reflectively: after the argument check, the last argument becomes the
 * field's value with a null receiver, and NoValue.INSTANCE is returned.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSetter extends FieldCaller implements VarargsCallable {
    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        checkArguments(args);
        ((Field) this.member).set(null, ArrayUtils.last(args));
        return NoValue.INSTANCE;
    }

    public FieldSetter(Field field, boolean historicalFlag, boolean errorProne) {
        super(field, historicalFlag, errorProne);
    }
}

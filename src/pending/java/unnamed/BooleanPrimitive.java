/*
 * Declares a final ReturnTypeChecker subclass that adds no behavior: its constructor passes the
 * type name and check function straight to the superclass.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public final class BooleanPrimitive
        extends ReturnTypeChecker {
    /**
     * Shared instance pairing the name "Boolean" with SupertypeMapper.BOOLEAN_TYPE.
     */
    public static final BooleanPrimitive BOOLEAN = new BooleanPrimitive("Boolean", SupertypeMapper.BOOLEAN_TYPE);

    public BooleanPrimitive(String typeFqName, Function1 checkArgument) {
        super(typeFqName, checkArgument);
    }
}
